/*
 * Routes a swipe-to-refresh gesture to DynamicFragment.fetchItems, which downloads the current
 * key's list again or shows the offline message.
 */
package com.melviro.mifontinstaller.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DynamicFragment fragment;

    DynamicRefreshListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchItems();
    }
}
