/*
 * Turns a cool-category download into HomeFragment's preview list and the cached list, and on
 * failure hands over to the fragment's offline display. It writes straight into the fragment's
 * package-private coolFonts, coolAdapter, coolList and errorText, so those must be set up before
 * the download answers. Whether or not a list arrived, a success stops the refresh indicator and
 * hides the error text.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;

import java.util.ArrayList;

/**
 * Fills HomeFragment's cool font preview from a download of the cool category.
 */
class CoolLoadCallback implements FontDownloadTask.DownloadCallback {
    /**
     * Kept for the whole download, so the answer can reach the fragment's views when it arrives.
     */
    final HomeFragment fragment;

    CoolLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // Failure switches the home screen to its offline state.
        fragment.showOffline();
    }

    @Override
    public void onSuccess(ArrayList<FontItem> arrayList) {
        if (arrayList != null) {
            // Clearing first stops a repeated download from adding a second copy of the preview.
            fragment.coolFonts.clear();
            // Only the first few fonts are shown on the home screen
            if (arrayList.size() > 4) {
                // With 10 fonts, indices 0 to 4 are copied, giving five entries; a list of 4 or
                // fewer is copied whole by the else branch.
                for (int i = 0; i <= 4; i++) {
                    fragment.coolFonts.add(arrayList.get(i));
                }
            } else {
                fragment.coolFonts.addAll(arrayList);
            }
            fragment.coolAdapter.notifyDataSetChanged();
            // The full downloaded list is cached, not just the preview entries, under the key
            // CoolFragment reads.
            FontListStore.saveFontList(Constants.coolDataKey, fragment.getContext(), arrayList);
        }
        // The list height is recomputed even when the result was null.
        fragment.setListHeight(fragment.coolList);
        fragment.setRefreshing(false);
        fragment.errorText.setEnabled(false);
        fragment.errorText.setVisibility(View.GONE);
    }
}
