/*
 * Turns a JSON array of objects with "title" and "url" into FontItem entries on MainActivity. It
 * then rebuilds the navigation drawer's Languages submenu from them, one item per entry, whose
 * item id is its index in fontItems.
 */
package com.melviro.mifontinstaller.Activities;

import android.view.Menu;
import android.view.SubMenu;

import com.amulyakhare.textdrawable.TextDrawable;
import com.android.volley.Response;

import java.util.ArrayList;

import com.melviro.mifontinstaller.data.FontItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LanguageListResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    LanguageListResponseListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<FontItem> list = new ArrayList<>();
        // A null response or a parse error still replaces fontItems. Items parsed before an error
        // are kept, so a bad third element leaves two entries.
        if (response != null) {
            try {
                JSONArray fontsArray = new JSONArray(response);
                for (int i = 0; i < fontsArray.length(); i++) {
                    JSONObject font = fontsArray.getJSONObject(i);
                    FontItem fontItem = new FontItem();

                    fontItem.setTitle(font.getString("title"));
                    fontItem.setUrl(font.getString("url"));

                    list.add(fontItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MainActivity mainActivity = this.activity;
        mainActivity.fontItems = list;

        Menu menu = mainActivity.navigationView.getMenu();
        // The Languages submenu is added with item id 0, so removing id 0 first drops the previous
        // one and repeated responses do not stack submenus.
        menu.removeItem(0);

        // Clearing the tint lets the coloured letter icons show in their own colours.
        mainActivity.navigationView.setItemIconTintList(null);
        SubMenu subMenu = menu.addSubMenu(0, 0, 0, "Languages");
        // Each entry gets an icon drawn from the first letter of its title
        for (int i = 0; i < mainActivity.fontItems.size(); i++) {
            // Titles must be non-empty, since substring(0, 1) throws on an empty string.
            subMenu.add(0, i, 0, mainActivity.fontItems.get(i).getTitle()).setIcon(TextDrawable.builder().buildRound(mainActivity.fontItems.get(i).getTitle().substring(0, 1), mainActivity.randomColor()));
        }
    }
}
