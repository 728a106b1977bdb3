/*
 * Sends a swipe-to-refresh gesture to EmojiFragment.fetchItems, which downloads the emoji list
 * again or shows the offline message.
 */
package com.melviro.mifontinstaller.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class EmojiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EmojiFragment fragment;

    EmojiRefreshListener(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchItems();
    }
}
