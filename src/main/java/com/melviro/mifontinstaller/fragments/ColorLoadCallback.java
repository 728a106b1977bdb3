/*
 * Callback for the color font download. On success it refills HomeFragment's colorFonts with at
 * most five items, caches the full response under colorDataKey, resizes the list and clears the
 * error state. On failure it defers to showOffline.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;

import java.util.ArrayList;

class ColorLoadCallback implements FontDownloadTask.DownloadCallback {
    final HomeFragment home;

    ColorLoadCallback(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    @Override
    public void onSuccess(ArrayList<FontItem> response) {
        if (response != null) {
            this.home.colorFonts.clear();
            // Only indices 0 to 4 are copied, so 7 items give the first five, while a list of 5 or
            // fewer is added whole.
            if (response.size() > 4) {
                for (int i = 0; i <= 4; i++) {
                    this.home.colorFonts.add(response.get(i));
                }
            } else {
                this.home.colorFonts.addAll(response);
            }
            this.home.colorAdapter.notifyDataSetChanged();
            // The untrimmed response is cached, and loadCachedFonts trims it to five again when it
            // reads the cache.
            FontListStore.saveFontList(Constants.colorDataKey, this.home.getContext(), response);
        }
        // These steps run even when the response is null, so the spinner still stops and the error
        // text is hidden.
        this.home.setListHeight(this.home.colorList);
        this.home.setRefreshing(false);
        this.home.errorText.setEnabled(false);
        this.home.errorText.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        this.home.showOffline();
    }
}
