/*
 * Shows one font's preview and sponsored tabs and drives its download, install and delete. The
 * intent extras decide whether the font is online (a URL whose last path segment names the file
 * under Constants.fontsDir) or local (a given path). isFontDownloaded turns either case into
 * fontPath, and the download button reads Download or Set from it. Download and install both go
 * through checkStoragePermission, whose request code 5217 comes back to onRequestPermissionsResult
 * to resume the same button action. Install runs one of three methods in InstallTask off the UI
 * thread, and onActivityResult later cleans up the installer that task built.
 */
package com.melviro.mifontinstaller.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.b.BannerAd;
import com.melviro.mifontinstaller.b.InterstitialAds;
import com.melviro.mifontinstaller.b.NativePopupAd;
import com.melviro.mifontinstaller.Utils.FileDownloadTask;
import com.melviro.mifontinstaller.Utils.FileUtils;
import com.melviro.mifontinstaller.Utils.packaging.FontInstaller;
import com.melviro.mifontinstaller.Utils.packaging.FontPackager;
import com.melviro.mifontinstaller.Utils.packaging.ThemeApplier;
import com.melviro.mifontinstaller.Utils.packaging.ThemeInstaller;
import com.melviro.mifontinstaller.ui.web.PreviewFragment;
import com.melviro.mifontinstaller.ui.web.SponsoredFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Details taken from the intent. title has its spaces stripped in onCreate, and fontPath is
     * recomputed by isFontDownloaded whenever online is true.
     */
    public String title = null;
    public String size = null;
    public String url = null;
    public String label = null;
    public String author = null;
    public String fontPath = null;
    public String thumbUrl = null;
    public boolean online = true;
    /**
     * Set to the most recently created PreviewActivity in onCreate; it is not cleared here.
     */
    public static PreviewActivity instance = null;

    LinearLayout adLayout;
    /**
     * Ad helpers used as a fallback pair throughout: the interstitial when isAdReady, otherwise
     * the native popup.
     */
    NativePopupAd nativePopupAd;
    InterstitialAds interstitialAds;
    TabPagerAdapter pagerAdapter;
    ViewPager pager;

    FileDownloadTask downloader;
    /**
     * Built once in setupDownloader; the listener reads downloadDialog and downloadButton from
     * this activity.
     */
    ProgressDialog downloadDialog;
    Button downloadButton;
    /**
     * Kept from onCreateOptionsMenu so DownloadCompleteRunnable can add the delete item after a
     * download.
     */
    Menu menu;

    ImageButton helpButton, adsButton;
    ProgressDialog packingDialog;
    /**
     * Set by InstallTask on its worker thread and read by onActivityResult to clean up after
     * methods one and two.
     */
    ThemeInstaller methodOneInstaller;
    ThemeApplier methodTwoInstaller;
    FontInstaller methodThreeInstaller;

    // Requests write access when it is missing; returns true only if it is already granted.
    final boolean checkStoragePermission()
    {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionsNeeded = new ArrayList<>();

        if(result != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(!permissionsNeeded.isEmpty())
        {
            // Request code 5217 is matched in onRequestPermissionsResult, which resumes the
            // download or install once permission is granted.
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 5217);
            return false;
        }
        return true;
    }

    /**
     * Same fallback as the dialog listeners: the interstitial if ready, else the native popup.
     */
    private void showAd()
    {
        if(interstitialAds.isAdReady())
            interstitialAds.showAd();
        else
            nativePopupAd.showNativeAd();
    }

    public void deleteFont(String path)
    {
        FileUtils utils = new FileUtils();
        // Only a successful delete shows the ad, toasts and finishes the activity; a failed delete
        // leaves the screen as it is.
        if (utils.deleteFile(path))
        {
            if(interstitialAds.isAdReady())
                interstitialAds.showAd();
            else
                nativePopupAd.showNativeAd();
            
            Toast.makeText(this, "Deleted!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void installFont(String title, String path)
    {
        File f = new File(path);
        if(f.exists())
            chooseMethod(title, path);
        else
        {
            // When the file is gone, deleteFile is still called on the path and the options menu
            // is invalidated so the delete item is rebuilt. The button label is then recomputed
            // from isFontDownloaded before the toast.
            FileUtils utils = new FileUtils();
            utils.deleteFile(path);

            invalidateOptionsMenu();
            if(!isFontDownloaded())
                downloadButton.setText("Download");
            else
            {
                downloadButton.setText("Set");
                fontPath = url;
            }

            Toast.makeText(this, "Font File Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    public void confirmDelete(final String fontPath)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("Note!");
        dialog.setMessage("Do you want to delete this font ?");
        dialog.setPositiveButton("Yes", new ConfirmDeleteListener(this, fontPath));
        dialog.setNegativeButton("Cancel", new CancelDeleteListener(this));

        dialog.create().show();
    }

    public void chooseMethod(final String title, final String path)
    {
        // MethodChoiceListener maps the row positions of these options to methods 1 to 3, so
        // reordering them changes which installer runs.
        final CharSequence opts[] = new CharSequence[] {"Method 1 (Old)", "Method 2 (New)", "Method 3 (Latest)"};

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only when a method is picked or Cancel is pressed.
        dialog.setCancelable(false);
        dialog.setTitle("Choose method to install!");
        dialog.setItems(opts, new MethodChoiceListener(this, title, path));
        dialog.setPositiveButton("Cancel", new CancelDialogListener(this));
        dialog.show();
    }

    public void showInstructions(int choice)
    {
        AlertDialog.Builder dialog;
        // Only choices 1 to 3 show a dialog; any other value shows nothing. Each dialog is
        // non-cancelable and wires its own OK and Cancel listeners.
        switch (choice) {
            case 1:
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Note!");
                dialog.setCancelable(false);
                dialog.setMessage("1. Go to System font\n2. Apply " + this.title + " and Reboot!");
                dialog.setPositiveButton("OK", new MethodOneOkListener(this));
                dialog.setNegativeButton("Cancel", new MethodOneCancelListener(this));
                dialog.create().show();
                break;
            case 2:
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Note!");
                dialog.setCancelable(false);
                dialog.setMessage("1. Click OK to Apply\n2. Reboot your phone manual!");
                dialog.setPositiveButton("OK", new MethodTwoOkListener(this));
                dialog.setNegativeButton("Cancel", new MethodTwoCancelListener(this));
                dialog.create().show();
                break;
            case 3:
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Note!");
                dialog.setCancelable(false);
                dialog.setMessage("1. Go to Theme Manager!\n2. Apply " + "(Apply me) " + this.title);
                dialog.setPositiveButton("OK", new MethodThreeOkListener(this));
                dialog.setNegativeButton("Cancel", new PreviewInstallListener(this));
                dialog.create().show();
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The toolbar up arrow goes through onBackPressed so it shows the same ad as the back key.
        onBackPressed();
        return true;
    }

    public boolean isFontDownloaded()
    {
        // Online fonts take their path from the URL's last segment; for example, a URL ending in
        // /fonts/Sample.ttf gives Constants.fontsDir + "Sample.ttf". Offline fonts keep the path
        // from the "font" extra, and in both cases fontPath is overwritten as a side effect.
        if(this.online)
        {
            String url = this.url;
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            this.fontPath = Constants.fontsDir + fileName;
        }

        return new File(fontPath).exists();
    }

    /**
     * Results for method one and two clean up their installer first, a fontTypeThree result runs
     * showAd, and any other request code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // For methods one and two, an interstitial that is not ready falls through to the native
        // popup at the end.
        if (requestCode == Constants.fontTypeOne)
        {
            // methodOneInstaller is only non-null if an InstallTask with method 1 has already run
            // in this activity.
            methodOneInstaller.cleanup();
            if(interstitialAds.isAdReady())
            {
                interstitialAds.showAd();
                return;
            }
        }
        else if (requestCode == Constants.fontTypeTwo)
        {
            methodTwoInstaller.cleanup();
            if(interstitialAds.isAdReady())
            {
                interstitialAds.showAd();
                return;
            }
        }
        else
        {
            if (requestCode == Constants.fontTypeThree)
                showAd();
            return;
        }

        nativePopupAd.showNativeAd();
    }

    @Override
    public void onBackPressed()
    {
        // On the fallback path a new NativePopupAd is built on MainActivity.instance instead of
        // this activity, which super.onBackPressed then finishes.
        if(interstitialAds.isAdReady())
            interstitialAds.showAd();
        else
        {
            nativePopupAd = new NativePopupAd(MainActivity.instance);
            nativePopupAd.showNativeAd();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btnDownload:

                // Without permission the action stops here, and onRequestPermissionsResult repeats
                // the same label check once the user grants it.
                if(checkStoragePermission())
                {
                    // The label decides the action: Download fetches the file, while anything else
                    // (Set) installs the file at fontPath.
                    if (downloadButton.getText() == "Download") startDownload();
                    else installFont(title, fontPath);
                }
                break;
            case R.id.help:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Note!");
                dialog.setMessage("I don't know which way will be work on your phone.\nIf the first method not working on your phone \nyou can try the second and third method.\nIf still not working contact me :)");
                dialog.setPositiveButton("OK", new HelpDialogOkListener(this));
                dialog.show();
                break;

            case R.id.ads:
                if(interstitialAds.isAdReady())
                    interstitialAds.showAd();
                else
                    nativePopupAd.showNativeAd();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        instance = this;
        // The downloader and its dialog must exist before any button can start a download.
        setupDownloader();

        packingDialog = new ProgressDialog(this);
        packingDialog.setTitle("Packing...");

        adLayout = findViewById(R.id.adLayout);
        new BannerAd(this, adLayout);
        // Both ad helpers are created here, before any listener or back press can call them.
        interstitialAds = new InterstitialAds(this);
        nativePopupAd = new NativePopupAd(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        size = intent.getStringExtra("size");

        // Spaces are removed from the title, so "Open Sans" becomes "OpenSans"; the installers and
        // the instruction texts receive this form.
        if (title.contains(" "))
            title = title.replace(" ", "");

        online = intent.getBooleanExtra("online", true);
        // Only online fonts carry thumb, url, label and author; a local font comes with its path
        // in the "font" extra instead.
        if (online)
        {
            thumbUrl = intent.getStringExtra("thumb");
            url = intent.getStringExtra("url");
            label = intent.getStringExtra("label");
            author = intent.getStringExtra("author");
        }
        else fontPath = intent.getStringExtra("font");

        downloadButton = findViewById(R.id.btnDownload);
        // isFontDownloaded runs after the extras are read because it needs url or fontPath.
        if(isFontDownloaded())
            downloadButton.setText("Set");
        else
            downloadButton.setText("Download");
        downloadButton.setOnClickListener(this);

        pager = findViewById(R.id.pager);
        // Fragments are added before setAdapter, and tab titles come from the adapter's parallel
        // titles list.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new PreviewFragment(), "Preview");
        pagerAdapter.addFragment(new SponsoredFragment(), "Sponsored");
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        helpButton = findViewById(R.id.help);
        adsButton = findViewById(R.id.ads);

        helpButton.setOnClickListener(this);
        adsButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        this.menu = menu;
        // The delete item is inflated only while the font file exists. DownloadCompleteRunnable
        // calls this again after a download, and installFont invalidates the menu when the file is
        // missing.
        if(isFontDownloaded())
            getMenuInflater().inflate(R.menu.delete, this.menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.delete:
                // fontPath here is the value last set by isFontDownloaded or by a finished
                // download.
                confirmDelete(fontPath);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            case 5217:
                // A grant resumes the action the button label stands for, the same choice as in
                // onClick.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    if (downloadButton.getText() == "Download") startDownload();
                    else installFont(title, fontPath);
                }
                else
                {
                    // A denial is not asked again here, so a lasting denial does not loop; the next
                    // tap on the button asks again.
                    Toast.makeText(this, "You need to Allow Write Storage Permission!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    public void startDownload()
    {
        // The button stays disabled until DownloadListener.onSuccess re-enables it, which keeps a
        // second tap from starting another download.
        downloader.execute(url);
        downloadDialog.setProgress(0);
        downloadDialog.show();
        downloadButton.setEnabled(false);
    }

    public void setupDownloader()
    {
        // The dialog is non-cancelable and horizontal, so progress values from
        // DownloadListener.onProgress show as a bar and the user cannot dismiss it mid-download.
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setCancelable(false);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setTitle("Downloading...");

        downloader = new FileDownloadTask(this);
        downloader.setListener(new DownloadListener(this));
    }

    /**
     * Holds fragments and titles in two parallel lists indexed by page position; addFragment keeps
     * them the same length.
     */
    class TabPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title)
        {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }
    }

    /**
     * Runs one install method off the UI thread between showing and dismissing packingDialog. Its
     * params are the title, the font path and the method number as a string.
     */
    class InstallTask extends AsyncTask<String, Void, String>
    {
        // The chosen method number is appended to the installer's result.
        @Override
        protected String doInBackground(String... params)
        {
            String name = params[0];
            String path = params[1];
            // Integer.parseInt throws on a non-numeric third argument; MethodChoiceListener only
            // passes "1", "2" or "3".
            int method = Integer.parseInt(params[2]);
            if(method == 1)
            {
                methodOneInstaller = new ThemeInstaller(PreviewActivity.this, path, name);
                return methodOneInstaller.buildFontTheme() + "1";
            }
            else if(method == 2)
            {
                methodTwoInstaller = new ThemeApplier(PreviewActivity.this, path, name);
                return methodTwoInstaller.exportTheme() + "2";
            }
            else if(method == 3)
            {
                // Method 3 first builds a font pack with FontPackager, then hands the result to
                // FontInstaller.
                methodThreeInstaller = new FontInstaller(PreviewActivity.this,
                        new FontPackager(path, name, false, PreviewActivity.this).buildFontPack());
                return methodThreeInstaller.install() + "3";
            }
            // Any other method number returns null, which onPostExecute treats as nothing to show.
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            packingDialog.dismiss();
            // A non-null result, ending in its method number, is handed to SelectStyleRunnable.
            if (s != null)
                runOnUiThread(new SelectStyleRunnable(PreviewActivity.this, s));
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            packingDialog.show();
        }
    }
}
