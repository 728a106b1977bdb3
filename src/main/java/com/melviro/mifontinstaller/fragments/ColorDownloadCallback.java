/*
 * Applies the result of a color-list FontDownloadTask started by ColorFragment.fetchItems to that
 * fragment. A failure shows the offline message. A success replaces the shared items list in
 * place, refreshes the adapter, and saves the list under Constants.colorDataKey so the next
 * loadCache can read it. It then ends the refresh spinner and hides the error text.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;

import java.util.ArrayList;

class ColorDownloadCallback implements FontDownloadTask.DownloadCallback {
    final ColorFragment fragment;

    ColorDownloadCallback(ColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        fragment.showNoInternet();
    }

    @Override
    public void onSuccess(ArrayList<FontItem> arrayList) {
        // A null list skips the update and the save but still ends the refresh below, so the old
        // rows and stored copy stay as they were.
        if (arrayList != null) {
            fragment.items.clear();
            fragment.items.addAll(arrayList);
            fragment.adapter.notifyDataSetChanged();
            FontListStore.saveFontList(Constants.colorDataKey, fragment.getContext(), arrayList);
        }
        fragment.swipeRefresh.setRefreshing(false);
        fragment.errorText.setEnabled(false);
        fragment.errorText.setVisibility(View.GONE);
    }
}
