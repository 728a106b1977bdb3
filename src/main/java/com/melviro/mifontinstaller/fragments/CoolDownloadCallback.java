/*
 * Applies the result of a cool-list FontDownloadTask started by CoolFragment.fetchItems. A failure
 * shows the offline message. A success replaces the fragment's shared items list in place,
 * notifies the adapter, and stores the list under Constants.coolDataKey for the next loadCache. It
 * then hides the error text and stops the refresh spinner.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;

import java.util.ArrayList;

class CoolDownloadCallback implements FontDownloadTask.DownloadCallback {
    final CoolFragment fragment;

    CoolDownloadCallback(CoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        fragment.showNoInternet();
    }

    @Override
    public void onSuccess(ArrayList<FontItem> arrayList) {
        // When the list is null, the rows and the stored copy are left unchanged, but the error
        // text and spinner are still reset below.
        if (arrayList != null) {
            fragment.items.clear();
            fragment.items.addAll(arrayList);
            fragment.adapter.notifyDataSetChanged();
            FontListStore.saveFontList(Constants.coolDataKey, fragment.getContext(), arrayList);
        }
        fragment.errorText.setEnabled(false);
        fragment.errorText.setVisibility(View.GONE);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
