/*
 * Runs the app's main screen and also opens font and theme files handed to it from outside. The
 * screen has a drawer of languages fetched over the network, a tabbed pager of font categories, a
 * splash dialog, ads and menu actions. onCreate shows the splash and starts the ad-config request.
 * If the launching intent carries a data URI, onCreate passes it to openFile; otherwise
 * setupMainUi builds the drawer and tabs. openFile needs storage permission: when it is missing,
 * the path waits in openPath until onRequestPermissionsResult calls openFile again. A drawer click
 * replaces pager page 6 with a DynamicFragment and points that fragment's static fields at the
 * matching entry in fontItems.
 */
package com.melviro.mifontinstaller.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.Utils.FileUtils;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;
import com.melviro.mifontinstaller.a.TabPagerAdapter;
import com.melviro.mifontinstaller.b.BannerAd;
import com.melviro.mifontinstaller.b.BannerAltAd;
import com.melviro.mifontinstaller.b.BannerAdFourth;
import com.melviro.mifontinstaller.b.InterstitialAds;
import com.melviro.mifontinstaller.b.NativePopupAd;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.fragments.ColorFragment;
import com.melviro.mifontinstaller.fragments.CoolFragment;
import com.melviro.mifontinstaller.fragments.DynamicFragment;
import com.melviro.mifontinstaller.fragments.EmojiFragment;
import com.melviro.mifontinstaller.fragments.HomeFragment;
import com.melviro.mifontinstaller.fragments.LocalFontsFragment;
import com.melviro.mifontinstaller.fragments.MyanmarFragment;
import com.melviro.mifontinstaller.loaders.FontLoader;
import com.melviro.mifontinstaller.network.NetworkChecker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    /**
     * Set in onCreate to the running activity; loadLanguages uses it as the Toast context.
     */
    public static MainActivity instance;

    /**
     * Static so other code can switch pages; it is assigned only in setupMainUi, so it stays unset
     * when onCreate routes an incoming file to openFile instead.
     */
    public static ViewPager viewPager;

    /**
     * Holds pages 0 to 5 added in setupMainUi plus the single drawer-driven page kept at index 6.
     */
    TabPagerAdapter pagerAdapter;

    Toolbar toolbar;

    TabLayout tabLayout;

    NavigationView navigationView;

    /**
     * Created in onCreate; load() runs from onStart when permission and network allow, and again
     * right after storage permission is granted.
     */
    FontLoader fontLoader;

    /**
     * Non-cancelable splash shown in onCreate; it is closed by the delayed runnable or, at the
     * latest, by dismissSplash in onDestroy.
     */
    Dialog splashDialog;


    InterstitialAds interstitialAds;

    NativePopupAd nativePopupAd;


    /**
     * Request code used when starting the feedback screen; onActivityResult shows an ad only for
     * results carrying this code.
     */
    int requestCode = 1;

    /**
     * Items matched against the navigation menu titles
     */
    ArrayList<FontItem> fontItems = new ArrayList<>();

    /**
     * Check app is resumed
     */
    boolean resumed = false;

    /**
     * Some font's path to open again after storage permission granted
     */
    String openPath = null;

    /**
     * Check internet, load ads
     */
    private void loadAds()
    {
        // Offline, nothing is queued and only a toast appears. Online, the response from the
        // address in R.string.ad goes to ConfigResponseListener and any error to
        // NetworkErrorLogListener.
        if (new NetworkChecker(this).isOnline())
        {
            StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.ad), new ConfigResponseListener(this), new NetworkErrorLogListener(this));
            // A new Volley queue is created on every call rather than shared.
            Volley.newRequestQueue(this).add(request);
        }
        else
        {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Load languages from server
     */
    private void loadLanguages()
    {
        // Either branch leaves one placeholder item in the drawer menu: the loading text while the
        // request is pending, or the no-internet text when offline.
        if (new NetworkChecker(this).isOnline())
        {
            StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.language), new LanguageListResponseListener(this), new NetworkErrorListener(this));
            // The placeholder is added before the request is queued, so the drawer is never empty
            // while the response is awaited.
            navigationView.getMenu().add("Loading...");
            Volley.newRequestQueue(this).add(request);
        }
        else
        {
            navigationView.getMenu().add(getString(R.string.no_internet));
            Toast.makeText(instance, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Check Permission before using FileUtils class
     *
     * @return true if PERMISSION_GRANTED, false otherwise
     */
    private boolean checkStoragePermission()
    {
        // Only WRITE_EXTERNAL_STORAGE is checked, so the list below holds either zero entries or
        // one.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (result != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty())
        {
            // Code 1000 is the one onRequestPermissionsResult matches. Returning false means the
            // user's answer arrives later through that callback, so callers must put off their
            // work until then.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1000);
            return false;
        }

        return true;
    }

    /**
     * Show exit Dialog
     */
    private void showExitDialog()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Notice!");
        dialog.setMessage("Do you want to exit ?");
        dialog.setIcon(R.drawable.icon);
        dialog.setCancelable(true);
        // Each button gets its own listener object, and each of these receives this activity.
        dialog.setPositiveButton("Yes", new ExitDialogListener(this));
        dialog.setNegativeButton("Cancel", new ExitCancelListener(this));
        dialog.setNeutralButton("Rate App", new RateAppListener(this));
        dialog.create().show();
    }

    /**
     * Dismiss splash screen after some times
     */
    public void dismissSplashAfter(long delay, final Dialog dialog)
    {
        // A Handler built without a Looper binds to the calling thread's looper, so this must be
        // called from a thread that has one, as onCreate on the main thread does.
        new Handler().postDelayed(new DismissDialogRunnable(this, dialog), delay);
    }

    /**
     * Open a TTF font or MTZ theme file
     */
    public void openFile(String path)
    {
        // Any other ending skips straight to finish(), so the activity closes without opening
        // anything.
        if (path.endsWith(".ttf") || path.endsWith(".mtz"))
        {

            if (path.startsWith("file://"))
            {
                path = path.replace("file://", "");
            }

            // Without permission the path is parked and the method returns before finish(). This
            // keeps the activity alive until the permission result calls openFile again with the
            // same path.
            if (!checkStoragePermission())
            {
                openPath = path;
                return;
            }

            if (path.endsWith(".ttf"))
            {
                // The endsWith check is case-sensitive, so only lowercase ".ttf" names get here.
                // For "/sdcard/Fonts/MyFont.ttf" the title is "myfont".
                String name = new File(path).getName()
                        .toLowerCase()
                        .replace(".ttf", "");
                String size = getFileSizeLabel(path);

                // The preview receives the local path, the display name, the size label and an
                // offline flag.
                Intent intent = new Intent(this, PreviewActivity.class);
                intent.putExtra("title", name);
                intent.putExtra("font", path);
                intent.putExtra("online", false);
                intent.putExtra("size", size);
                startActivity(intent);
            }
            else if (path.endsWith(".mtz"))
            {
                FileUtils fileUtils = new FileUtils();
                // The theme is unpacked into a folder named by appending ".temp" to fontsDir.
                String tempPath = Constants.fontsDir + ".temp";

                if (fileUtils.extractZip(path, tempPath))
                {

                    // A theme's fonts are expected in a "fonts" folder at the top level of the
                    // unpacked archive.
                    File fonts = new File(tempPath + "/fonts");

                    if (!fonts.exists())
                    {
                        // Delete temp folder
                        FileUtils.deleteFolder(tempPath);

                        // Notice!
                        Toast.makeText(this, "Font not found in this theme!", Toast.LENGTH_SHORT).show();
                        // This branch finishes the activity itself, and its return skips the
                        // finish() at the end of the method.
                        finish();
                        return;
                    }

                    File[] listFonts = fonts.listFiles();
                    String fontPath = null;

                    // The first entry ending in ".ttf" is used, in whatever order listFiles
                    // returns, which is not guaranteed to be sorted.
                    for (File font : listFonts)
                    {
                        if (font.toString().endsWith(".ttf"))
                        {
                            fontPath = font.toString();
                            break;
                        }
                    }

                    if (fontPath != null)
                    {

                        // The title parsed from description.xml names the copied font: a title
                        // "Foo" gives fontsDir + "Foo.ttf".
                        String description = fileUtils.readText(tempPath + "/description.xml");
                        String title = parseTitle(description);
                        String srcFont = Constants.fontsDir + title + ".ttf";

                        // The title comes from the theme's own description.xml, so the copy runs
                        // only when the canonical target still resolves under fontsDir. A title
                        // such as "../x" resolves outside and ends at the retry toast, as does a
                        // description without a title.
                        if (title != null && isInsideFolder(Constants.fontsDir, srcFont) && fileUtils.copyFile(fontPath, srcFont))
                        {
                            // Delete temp folder
                            FileUtils.deleteFolder(tempPath);

                            Intent intent = new Intent(this, PreviewActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("font", srcFont);
                            intent.putExtra("online", false);
                            intent.putExtra("size", getFileSizeLabel(srcFont));
                            startActivity(intent);

                        }
                        else
                        {
                            Toast.makeText(this, "Please try again!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(this, "Please try again!", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this, "Please try again!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Reached on every path except the permission wait and the missing-fonts return. The
        // activity was opened only to handle the file, so it closes while any preview it launched
        // stays open.
        finish();
    }

    /**
     * Show {@link NavigationView} Item Click
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        try
        {
            // Any exception from the removal is ignored so that the add below always runs, leaving
            // one dynamic page at index 6.
            pagerAdapter.removeFragment(new DynamicFragment(), 6);
        }
        catch (Exception ignored)
        {

        }
        // The new page takes the clicked menu title as its tab label, and the pager then moves to
        // it.
        pagerAdapter.addFragment(new DynamicFragment(), item.getTitle().toString(), 6);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(6);

        for (FontItem font : fontItems)
        {
            // The clicked title is matched against each language's title. With no match, the
            // DynamicFragment fields keep their previous values.
            if (font.getTitle().equals(item.getTitle()))
            {
                DynamicFragment.title = font.getUrl();
                DynamicFragment.key = font.getTitle();
                // The static fields are set before loadCache is called, so the cache load reads
                // the newly selected URL and title.
                DynamicFragment.instance.loadCache();
                break;
            }
        }

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Scrollable mode lets all seven tabs fit once the dynamic page is added.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Close drawer
        DrawerLayout layout = findViewById(R.id.drawer_layout);
        layout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
     * separator stops a sibling such as "/data/fontsX/a.ttf" from matching a base of
     * "/data/fonts". An I/O error during resolution counts as outside.
     */
    private static boolean isInsideFolder(String base, String path)
    {
        try
        {
            String basePath = new File(base).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(basePath);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public String parseTitle(String description)
    {
        // The start index points at "<title>" itself, so the tag stays at the front of name. For
        // "<title>Theme [Foo]</title>" this gives "<title>Theme [Foo]". If either tag is absent,
        // there is no title and null is returned.
        if (!description.contains("<title>") || !description.contains("</title>"))
        {
            return null;
        }
        String name = description.substring(description.indexOf("<title>"),
                description.indexOf("</title>"));

        // With brackets, only the text between the last "[" and the last "]" is kept:
        // "<title>Theme [Foo]" is cut to "[Foo", and the replaces leave "Foo". Without brackets,
        // everything after the first ">" is kept, so "<title>Foo" gives "Foo".
        if (name.contains("[") && name.contains("]"))
        {

            // Get name from description
            name = name.substring(name.lastIndexOf("["), name.lastIndexOf("]"));

            // Remove [ ] around the title
            if (name.contains("["))
            {
                name = name.replace("[", "");
            }
            if (name.contains("]"))
            {
                name = name.replace("]", "");
            }
        }
        else
        {
            name = name.substring(name.indexOf(">") + 1);
        }

        return name;
    }

    public String getFileSizeLabel(String path)
    {
        File file = new File(path);
        // Integer division truncates, so a 1,500-byte file is labelled "1 KB" and anything under
        // 1,024 bytes is "0 KB".
        long size = file.length() / 1024;  // in kb

        // Above 1,024 KB the label switches to megabytes, trimmed to at most four characters. For
        // 2,000,000 bytes, 1.9073486 becomes "1.90 MB", and 3,670,016 bytes gives "3.5 MB".
        if (size > 1024)
        {
            // In megabytes
            String megabytes = String.valueOf(file.length() / (1024f * 1024f));
            return megabytes.substring(0, Math.min(4, megabytes.length())) + " MB";
        }

        return size + " KB";
    }

    public void dismissSplash()
    {
        // The guard makes this a no-op if the splash was never created or the delayed runnable
        // already closed it.
        if (splashDialog != null && splashDialog.isShowing())
        {
            splashDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other request codes are passed to super only and show no ad.
        if (requestCode == this.requestCode)
            showAd();
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer; the exit dialog appears only when the drawer is
        // already closed.
        DrawerLayout layout = findViewById(R.id.drawer_layout);

        if (layout.isDrawerOpen(GravityCompat.START))
        {
            layout.closeDrawer(GravityCompat.START);
        }
        else
        {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        instance = this;

        // The ad network is initialized before the ad config is requested and before the ad helper
        // objects below are created.
        AudienceNetworkAds.initialize(this);
        fontLoader = new FontLoader(this);

        loadAds();

        interstitialAds = new InterstitialAds(this);
        nativePopupAd = new NativePopupAd(this);

        // Splash
        splashDialog = new Dialog(this, R.style.SplashTheme);
        splashDialog.setContentView(R.layout.activity_splash);
        splashDialog.setCancelable(false);
        splashDialog.show();

        // Dismiss after 5 seconds
        dismissSplashAfter(5000, splashDialog);

        // Intent
        Intent intent = getIntent();
        String action = intent.getAction();

        // An intent with one of these actions and a data URI is treated as a file to open. Every
        // other launch builds the normal tabbed UI.
        if (Intent.ACTION_VIEW.equals(action) ||
                Intent.CATEGORY_BROWSABLE.equals(action) ||
                Intent.ACTION_MAIN.equals(action))
        {

            if (intent.getData() != null)
            {
                // Percent-decoding turns escapes such as "%20" into plain characters before
                // openFile checks the extension and scheme. This branch does not call setupMainUi.
                openFile(Uri.decode(intent.getData().toString()));
            }
            else
            {
                setupMainUi();
            }
        }
        else
        {
            setupMainUi();
        }


    }

    /**
     * Initialize option menu items
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        resumed = false;
        dismissSplash();

        // The stored font lists are cleared both here and at the start of setupMainUi, so no
        // stored lists outlive the activity.
        FontListStore.clearFontLists(this);
        // The banner, native and interstitial ad classes hold their ads statically, so each is
        // destroyed through a static call rather than through the fields above.
        BannerAd.destroyBanner();
        BannerAltAd.destroyBanner();
        BannerAdFourth.destroyBanner();
        NativePopupAd.destroyNativeAd();
        InterstitialAds.destroyAd();
    }

    /**
     * Menu Items Click
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.about:
                showAboutDialog();
                break;

            case R.id.contact:
                // Online, the ad waits for the feedback screen to return with requestCode.
                if (new NetworkChecker(getApplicationContext()).isOnline())
                    startActivityForResult(new Intent(this, Feedback.class), requestCode);
                else
                {
                    Snackbar.make(findViewById(android.R.id.content), "No internet connection!", Snackbar.LENGTH_SHORT).show();
                    // Online, the ad comes once, on the feedback result.
                    showAd();
                }
                break;

            case R.id.more:
                openDeveloperPage();
                break;

            case R.id.rate:
                showRateDialog();
                break;

            case R.id.share:
                shareApp();
                break;

        }
        // Returning super's result lets the framework and any fragments also see the selection.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Storage Permission Result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000)
        {
            // Check if request is granted or not
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {

                // Granting reruns the font load that onStart skipped, then resumes any file
                // opening that openFile parked in openPath.
                fontLoader.load();

                if (openPath != null)
                {
                    openFile(openPath);
                }

            }
            else if (grantResults.length > 0)
            {
                // A denial is not asked again here, so a lasting denial does not loop on prompts;
                // the next start or opened file asks again. A cancelled request (empty results)
                // shows nothing.
                Toast.makeText(this, "You need to allow this permission!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // checkStoragePermission itself shows the prompt when the permission is missing, so every
        // start without it asks again. Loading fonts also needs a connection.
        if (checkStoragePermission() && new NetworkChecker(getApplicationContext()).isOnline())
        {
            fontLoader.load();
        }
    }

    public int randomColor()
    {
        // One of nine fixed hex colors is picked uniformly, with a new Random created on each
        // call.
        String[] colors = {"01bfa5", "9C62ED", "38d882", "ffd900", "19d3ea", "FF6700", "3DB2FF", "fc00a1", "8ed900"};
        int i = new Random().nextInt(colors.length);
        return Color.parseColor("#" + colors[i]);
    }

    /**
     * Show all main content
     */
    public void setupMainUi()
    {

        // Clear old stored lists
        FontListStore.clearFontLists(this);

        // Navigation Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Load languages after app start
        navigationView = findViewById(R.id.nav_view);
        // Drawer clicks go to onNavigationItemSelected. loadLanguages must run after
        // navigationView is assigned because it writes placeholder items into that view's menu.
        navigationView.setNavigationItemSelectedListener(this);
        loadLanguages();

        // get the reference of ViewPager and TabLayout
        viewPager = findViewById(R.id.pager);

        // Create an adapter that knows which fragment should be shown on each page
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Add fragments to adapter one by one
        pagerAdapter.addFragment(new HomeFragment(), "Home", 0);
        // Indices 0 to 5 are fixed here; index 6 is left for the page that
        // onNavigationItemSelected adds.
        pagerAdapter.addFragment(new MyanmarFragment(), "Myanmar", 1);
        pagerAdapter.addFragment(new EmojiFragment(), "Emoji", 2);
        pagerAdapter.addFragment(new ColorFragment(), "Color", 3);
        pagerAdapter.addFragment(new CoolFragment(), "Cool", 4);
        pagerAdapter.addFragment(new LocalFontsFragment(), "Local", 5);
        viewPager.setAdapter(pagerAdapter);
        // Give the TabLayout the ViewPager
        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per adapter page and uses the page titles given to
        // addFragment as tab labels.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Open Developer page
     */
    public void openDeveloperPage()
    {
        // Opens the developer's store listing through an ACTION_VIEW intent for the link.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/developer?id=" + "Example Developer")));
    }

    /**
     * Show rating dialog
     */
    public void showRateDialog()
    {
        View view = getLayoutInflater().inflate(R.layout.image_view, null);

        TextView tv = view.findViewById(R.id.tv);
        tv.setText("If you like this app please give 5 stars and write some review!");
        // Tapping the dialog's content view has its own listener besides the two buttons. Back and
        // outside touches do not close the dialog because it is non-cancelable.
        view.setOnClickListener(new RateClickListener(this));

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Help Us");
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Rate Now", new RateNowListener(this));
        alertDialog.setNegativeButton("Cancel", new RateCancelListener(this));
        alertDialog.create().show();
    }

    /**
     * Share app
     */
    public void shareApp()
    {
        // The store link is built from getPackageName, so it follows whatever package id is
        // installed.
        String link = "I found best custom font installer for Xiaomi devices[MIUISourceMeta ROMs].\n" +
                "Click on the link below to download.\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(sendIntent, "Share to..."));
    }

    /**
     * Show about dialog
     */
    public void showAboutDialog()
    {

        String version;
        try
        {
            // If the package lookup fails, "1.0" is shown instead.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            version = "1.0";
        }

        View view = getLayoutInflater().inflate(R.layout.about, null);

        TextView versionNumber = view.findViewById(R.id.version);
        // append keeps any text the layout already gives this view and adds the version after it.
        versionNumber.append(version);

        TextView changelogs = view.findViewById(R.id.changelogs);
        changelogs.setText("Only for MIUI ROMs : Powered By zFont");

        TextView dev = view.findViewById(R.id.dev);
        dev.setOnClickListener(new DeveloperClickListener(this));

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        dialog.setPositiveButton("OK", new AboutOkListener(this));
        dialog.create().show();
    }

    /**
     * Show the interstitial ad if it is ready, otherwise the native ad
     */
    public void showAd()
    {
        // The interstitial is preferred when it is loaded; otherwise the native popup is shown.
        if (InterstitialAds.isAdReady())
            InterstitialAds.showAd();
        else
            nativePopupAd.showNativeAd();    }
}
