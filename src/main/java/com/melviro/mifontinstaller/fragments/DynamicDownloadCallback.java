package com.melviro.mifontinstaller.fragments;

import android.view.View;

import java.util.ArrayList;

import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;

class DynamicDownloadCallback implements FontDownloadTask.DownloadCallback {
    final DynamicFragment fragment;
    // The key of the category the download was started for.
    final String key = DynamicFragment.key;

    DynamicDownloadCallback(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // Every failure is shown as a missing internet connection.
        fragment.showNoInternet();
    }

    @Override
    public void onSuccess(ArrayList<FontItem> arrayList) {
        // A null list keeps the current items and cache entry, but the spinner and error text are
        // still reset.
        if (arrayList != null) {
            fragment.items.clear();
            fragment.items.addAll(arrayList);
            fragment.adapter.notifyDataSetChanged();
            // Saved under the key the task was started with, even if the category changed since.
            FontListStore.saveFontList(key, fragment.getContext(), arrayList);
        }
        fragment.swipeRefresh.setRefreshing(false);
        fragment.errorText.setEnabled(false);
        fragment.errorText.setVisibility(View.GONE);
    }
}
