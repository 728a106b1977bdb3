/*
 * Tests the catalog side of the app against the served catalog. It covers tab titles and folders
 * at start, the home previews and their "See all" buttons, category tabs with their cache and
 * offline text, the languages menu that adds a tab, the server config that sets the sponsor page,
 * and FontDownloadTask's three kinds of answer. Small helpers find a fragment's view, count its
 * list rows, cut the network and fire a swipe refresh; other test classes reuse page and swipe.
 */
package com.melviro.mifontinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melviro.mifontinstaller.Activities.MainActivity;
import com.melviro.mifontinstaller.Activities.PreviewActivity;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.fragments.ColorFragment;
import com.melviro.mifontinstaller.fragments.DynamicFragment;
import com.melviro.mifontinstaller.fragments.HomeFragment;
import com.melviro.mifontinstaller.fragments.MyanmarFragment;
import com.melviro.mifontinstaller.ui.web.SponsoredFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CatalogTest extends AppTest {

    static View page(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a page whose view the pager has destroyed
            // counts as absent, which lets a test wait for a page to go.
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment.getView();
        }
        return null;
    }

    static int rows(MainActivity activity, Class<? extends Fragment> type, int listId) {
        View page = page(activity, type);
        // -1 stands for a page with no view yet, which keeps waitUntil polling instead of failing
        // on a null page.
        return page == null ? -1 : ((ListView) page.findViewById(listId)).getAdapter().getCount();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app's online check fails, as the offline tests show.
        if (!online) shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void swipe(View page) throws Exception {
        SwipeRefreshLayout layout = page.findViewById(R.id.swipeRefreshLayout);
        // The private mListener field is read by reflection and its onRefresh called directly, so
        // a refresh runs without simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void startShowsTabsFoldersAndHome() {
        MainActivity activity = launch();
        // The last permission request carries code 1000, the same code launch answers.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Home", "Myanmar", "Emoji", "Color", "Cool", "Local"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        assertTrue(new File(Constants.fontsDir).isDirectory());
        assertTrue(new File(Constants.mtzDir).isDirectory());

        // Home: the first five of each list and the featured slides.
        assertTrue(waitUntil(() -> rows(activity, HomeFragment.class, R.id.emoji) == 5
                && rows(activity, HomeFragment.class, R.id.color) == 5
                && rows(activity, HomeFragment.class, R.id.cool) == 5));
        // The slider gets a current slide only after the featured items load, so it is polled
        // separately.
        SliderLayout slider = page(activity, HomeFragment.class).findViewById(R.id.custom_indicator_home_fragment);
        assertTrue(waitUntil(() -> slider.getCurrentSlider() != null));

        // "See all" switches to the list's own tab.
        page(activity, HomeFragment.class).findViewById(R.id.button_see_all_color).performClick();
        // Pager index 3 is the Color tab in the title order checked above.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void homeRowOpensPreview() {
        MainActivity activity = launch();
        assertTrue(waitUntil(() -> rows(activity, HomeFragment.class, R.id.cool) == 5));
        ListView cool = page(activity, HomeFragment.class).findViewById(R.id.cool);
        // Row 0 is the first cool item, which the served catalog titles "Cool 1" with the label
        // "Cool".
        cool.performItemClick(cool, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Cool 1", preview.getStringExtra("title"));
        assertEquals("Cool", preview.getStringExtra("label"));
    }

    @Test
    public void categoryTabListsCachesAndRefreshes() throws Exception {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The Myanmar tab sits next to Home, so the pager creates it at launch; the served list
        // gives 3 rows.
        assertTrue(waitUntil(() -> rows(activity, MyanmarFragment.class, R.id.listView) == 3));
        pager.setCurrentItem(3, false);
        // Moving to index 3 makes the pager create the Color page, which downloads 6 rows.
        assertTrue(waitUntil(() -> rows(activity, ColorFragment.class, R.id.listView) == 6));

        // Offline, a page made again reads its list from the cache.
        setOnline(false);
        // Jumping to index 5, the Local tab, moves Myanmar out of the pager's kept range, so its
        // view is destroyed.
        pager.setCurrentItem(5, false);
        assertTrue(waitUntil(() -> page(activity, MyanmarFragment.class) == null));
        pager.setCurrentItem(1, false);
        // Going back rebuilds the Myanmar view while offline, so its 3 rows can only come from the
        // list the earlier download cached.
        assertTrue(waitUntil(() -> rows(activity, MyanmarFragment.class, R.id.listView) == 3));

        // A swipe downloads again: offline that shows the no-internet text.
        View myanmar = page(activity, MyanmarFragment.class);
        // Offline, the refresh goes to showNoInternet, which makes the error text visible without
        // starting a task.
        swipe(myanmar);
        TextView error = myanmar.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.no_internet), error.getText().toString());
    }

    @Test
    public void offlineStartShowsNoInternet() {
        setOnline(false);
        MainActivity activity = launch();
        TextView error = page(activity, HomeFragment.class).findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.no_internet), error.getText().toString());
        assertEquals(View.VISIBLE, page(activity, MyanmarFragment.class).findViewById(R.id.error).getVisibility());
    }

    @Test
    public void languagesOpenASeventhTab() {
        MainActivity activity = launch();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Item 0 with a submenu appears only once the catalog's language list has arrived, so the
        // test waits for it.
        assertTrue(waitUntil(() -> nav.getMenu().findItem(0) != null && nav.getMenu().findItem(0).hasSubMenu()));
        SubMenu languages = nav.getMenu().findItem(0).getSubMenu();
        assertEquals("Languages", nav.getMenu().findItem(0).getTitle().toString());
        assertEquals(2, languages.size());
        MenuItem khmer = languages.getItem(1);
        assertEquals("Khmer", khmer.getTitle().toString());
        assertTrue(khmer.getIcon() instanceof TextDrawable);

        activity.onNavigationItemSelected(khmer);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Choosing a language adds a seventh tab after the six fixed ones, and its DynamicFragment
        // downloads 3 rows.
        assertEquals(7, tabs.getTabCount());
        assertEquals("Khmer", tabs.getTabAt(6).getText().toString());
        assertTrue(waitUntil(() -> rows(activity, DynamicFragment.class, R.id.listView) == 3));
    }

    @Test
    public void serverConfigSetsSponsorPage() {
        MainActivity activity = launch();
        // clearStorage set the blog URL and the enabled flag; the served config replaces the URL
        // with one ending in /sponsor.html and turns enabled off.
        assertTrue(waitUntil(() -> Constants.getBlogUrl().endsWith("/sponsor.html")));
        assertFalse(Constants.enabled);

        Intent intent = new Intent(activity, PreviewActivity.class).putExtra("title", "Cool 1")
                .putExtra("url", "http://127.0.0.1:8765/fonts/DejaVuSansMono-Oblique.ttf").putExtra("label", "Cool");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ((ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(1);
        // Running pending looper tasks once lets the second pager page, SponsoredFragment, create
        // its view.
        waitUntil(() -> true);
        WebView sponsored = null;
        for (Fragment fragment : preview.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SponsoredFragment) {
                sponsored = fragment.getView().findViewById(R.id.webView);
            }
        }
        assertEquals(Constants.getBlogUrl(), shadowOf(sponsored).getLastLoadedUrl());
    }

    /** The download rules: a body that is no font list gives null, an HTTP error the failure path. */
    @Test
    public void fontDownloadAnswers() {
        // Answers are kept in arrival order, so each download is checked at its index once the
        // count grows.
        List<Object> answers = new ArrayList<>();
        FontDownloadTask.DownloadCallback callback = new FontDownloadTask.DownloadCallback() {
            public void onSuccess(ArrayList<FontItem> fonts) {
                answers.add(fonts == null ? "null" : fonts);
            }

            public void onFailure() {
                answers.add("failure");
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        FontDownloadTask list = new FontDownloadTask("http://127.0.0.1:8765/emoji.json", "Emoji");
        list.start(context);
        list.setCallback(callback);
        assertTrue(waitUntil(() -> answers.size() == 1));
        ArrayList<?> fonts = (ArrayList<?>) answers.get(0);
        // The emoji list gives 7 items, each carrying the category passed to the task.
        assertEquals(7, fonts.size());
        assertEquals("Emoji", ((FontItem) fonts.get(3)).getCategory());

        FontDownloadTask config = new FontDownloadTask("http://127.0.0.1:8765/config.json", "Emoji");
        config.setCallback(callback);
        config.start(context);
        assertTrue(waitUntil(() -> answers.size() == 2));
        // The config body is not a font list, so onSuccess gets null instead of onFailure being
        // called.
        assertEquals("null", answers.get(1));

        FontDownloadTask missing = new FontDownloadTask("http://127.0.0.1:8765/missing.json", "Emoji");
        missing.setCallback(callback);
        missing.start(context);
        assertTrue(waitUntil(() -> answers.size() == 3));
        // A missing file gives an HTTP error, which goes to onFailure.
        assertEquals("failure", answers.get(2));
    }
}
