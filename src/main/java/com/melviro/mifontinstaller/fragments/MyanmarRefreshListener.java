/*
 * Connects the Myanmar tab's pull-to-refresh gesture to MyanmarFragment.fetchItems, which checks
 * connectivity and then either downloads or shows the no-internet text.
 */
package com.melviro.mifontinstaller.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MyanmarRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyanmarFragment fragment;

    MyanmarRefreshListener(MyanmarFragment myanmarFragment) {
        this.fragment = myanmarFragment;
    }

    @Override
    public void onRefresh() {
        // A swipe refetches the whole list; on success the load callback stops the spinner.
        this.fragment.fetchItems();
    }
}
