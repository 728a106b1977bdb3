/*
 * Passes a swipe-to-refresh gesture on to CoolFragment.fetchItems, which downloads the list again
 * or shows the offline message.
 */
package com.melviro.mifontinstaller.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CoolRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CoolFragment fragment;

    CoolRefreshListener(CoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchItems();
    }
}
