/*
 * Receives the Myanmar list download for MyanmarFragment. A list replaces the fragment's items in
 * place, refreshes its adapter and is saved under Constants.myanmarDataKey, so the next view
 * creation can read it without the network. A failure goes to showNoInternet.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;

import java.util.ArrayList;

/**
 * Unlike the home callbacks, this keeps and caches the whole list without trimming it.
 */
class MyanmarDownloadCallback implements FontDownloadTask.DownloadCallback {
    final MyanmarFragment fragment;

    MyanmarDownloadCallback(MyanmarFragment myanmarFragment) {
        this.fragment = myanmarFragment;
    }

    @Override
    public void onSuccess(ArrayList<FontItem> response) {
        // A null response keeps the old items, but the error is still hidden and the spinner
        // stopped.
        if (response != null) {
            // Clearing and then adding keeps the same list object the adapter holds, as
            // MyanmarFragment requires.
            this.fragment.items.clear();
            this.fragment.items.addAll(response);
            this.fragment.adapter.notifyDataSetChanged();
            FontListStore.saveFontList(Constants.myanmarDataKey, this.fragment.getContext(), response);
        }
        this.fragment.errorText.setEnabled(false);
        this.fragment.errorText.setVisibility(View.GONE);
        this.fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure() {
        // showNoInternet shows the error text and also stops the spinner.
        this.fragment.showNoInternet();
    }
}
