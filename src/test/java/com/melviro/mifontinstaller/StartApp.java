/*
 * Launches the app and waits until the three home lists (cool, emoji, color) have rows and the
 * drawer's item 0 has a submenu. It then prints the tab titles, one line per home row, and the
 * drawer's language entries. The result of waitUntil is ignored, so if the catalog never loads,
 * the loops print whatever is there, and the drawer lookup throws a NullPointerException when item
 * 0 never appeared.
 */
package com.melviro.mifontinstaller;

import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melviro.mifontinstaller.Activities.MainActivity;
import com.melviro.mifontinstaller.fragments.HomeFragment;

import org.junit.Test;

/**
 * The start command of the README (not part of the test run): launches the app against the catalog
 * stand-in and prints what the main screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity activity = launch();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Menu.findItem(0) looks up the item whose id is 0, not the item at position 0.
        waitUntil(() -> CatalogTest.rows(activity, HomeFragment.class, R.id.cool) > 0
                && CatalogTest.rows(activity, HomeFragment.class, R.id.emoji) > 0
                && CatalogTest.rows(activity, HomeFragment.class, R.id.color) > 0
                && nav.getMenu().findItem(0) != null && nav.getMenu().findItem(0).hasSubMenu());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder("Tabs:");
        // Worked example: two tabs titled A and B print as "Tabs: [A] [B]".
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(" [").append(tabs.getTabAt(i).getText()).append(']');
        System.out.println(titles);

        View home = CatalogTest.page(activity, HomeFragment.class);
        for (int id : new int[]{R.id.emoji, R.id.color, R.id.cool}) {
            System.out.println("Home, " + activity.getResources().getResourceEntryName(id) + ":");
            ListView list = home.findViewById(id);
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is built by the adapter itself with no convertView, so rows that would
                // be off screen are printed too.
                View row = adapter.getView(i, null, list);
                // Prints "  count. size new myanmar" from the row's four TextViews; an empty view
                // leaves only its separating space.
                System.out.println("  " + text(row, R.id.count) + ". " + text(row, R.id.tvSize) + " " + text(row, R.id.is_new)
                        + " " + text(row, R.id.myanmar));
            }
        }

        System.out.println("Drawer:");
        // Item 0's submenu holds the languages, and item 0's own title is printed above them.
        Menu languages = nav.getMenu().findItem(0).getSubMenu();
        System.out.println("  " + nav.getMenu().findItem(0).getTitle());
        for (int i = 0; i < languages.size(); i++) System.out.println("    " + languages.getItem(i).getTitle());
    }

    /**
     * Throws a ClassCastException when the view is not a TextView, and a NullPointerException when
     * the row has no view with that id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
