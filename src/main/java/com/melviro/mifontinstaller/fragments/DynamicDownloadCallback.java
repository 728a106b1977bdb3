package com.melviro.mifontinstaller.fragments;

import android.view.View;

import java.util.ArrayList;

import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;

class DynamicDownloadCallback implements FontDownloadTask.DownloadCallback {
    final DynamicFragment fragment;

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
            // Saved under the static key current at completion, which must be the key the task was
            // started with.
            FontListStore.saveFontList(DynamicFragment.key, fragment.getContext(), arrayList);
        }
        fragment.swipeRefresh.setRefreshing(false);
        fragment.errorText.setEnabled(false);
        fragment.errorText.setVisibility(View.GONE);
    }
}
