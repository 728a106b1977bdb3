/*
 * Handles the result of an emoji-list FontDownloadTask started by EmojiFragment.fetchItems.
 * Failure shows the offline message. Success dismisses the splash, then replaces the fragment's
 * items in place, notifies the adapter and saves the list under Constants.emojiDataKey for
 * loadCache. Finally it clears the error text and stops the spinner.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Activities.MainActivity;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;

import java.util.ArrayList;

class EmojiDownloadCallback implements FontDownloadTask.DownloadCallback {
    final EmojiFragment fragment;

    EmojiDownloadCallback(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        fragment.showNoInternet();
    }

    @Override
    public void onSuccess(ArrayList<FontItem> arrayList) {
        // The splash is dismissed on every success, including a null list. The failure path
        // dismisses it through showNoInternet.
        MainActivity.instance.dismissSplash();
        // A null list leaves the current rows and the stored copy unchanged.
        if (arrayList != null) {
            fragment.items.clear();
            fragment.items.addAll(arrayList);
            fragment.adapter.notifyDataSetChanged();
            FontListStore.saveFontList(Constants.emojiDataKey, fragment.getContext(), arrayList);
        }
        fragment.errorText.setEnabled(false);
        fragment.errorText.setVisibility(View.GONE);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
