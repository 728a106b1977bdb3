/*
 * Forwards a swipe-to-refresh gesture to ColorFragment.fetchItems, which downloads the color list
 * again or shows the offline message.
 */
package com.melviro.mifontinstaller.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ColorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ColorFragment fragment;

    ColorRefreshListener(ColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchItems();
    }
}
