/*
 * Callback for the emoji font download. It mirrors the color callback but fills emojiFonts and
 * uses emojiDataKey: at most five items are shown, the full list is cached, and the list is
 * resized. A failure shows the offline message.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;

import java.util.ArrayList;

class EmojiLoadCallback implements FontDownloadTask.DownloadCallback {
    final HomeFragment home;

    EmojiLoadCallback(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    @Override
    public void onSuccess(ArrayList<FontItem> response) {
        if (response != null) {
            this.home.emojiFonts.clear();
            // For a response of 8 items only items 0 to 4 are shown; with 5 or fewer, every item
            // is added.
            if (response.size() > 4) {
                for (int i = 0; i <= 4; i++) {
                    this.home.emojiFonts.add(response.get(i));
                }
            } else {
                this.home.emojiFonts.addAll(response);
            }
            this.home.emojiAdapter.notifyDataSetChanged();
            // The full response is stored, not the five shown, so the cache keeps every item for
            // later trimming.
            FontListStore.saveFontList(Constants.emojiDataKey, this.home.getContext(), response);
        }
        // This runs on a null response too, which ends the refresh spinner and hides the error
        // text either way.
        this.home.setListHeight(this.home.emojiList);
        this.home.setRefreshing(false);
        this.home.errorText.setEnabled(false);
        this.home.errorText.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        this.home.showOffline();
    }
}
