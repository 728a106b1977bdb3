/*
 * On a swipe-to-refresh gesture, asks HomeFragment to reload its color, cool and emoji font lists,
 * in that order.
 */
package com.melviro.mifontinstaller.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFragment fragment;

    RefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadColorFonts();
        this.fragment.loadCoolFonts();
        this.fragment.loadEmojiFonts();
    }
}
