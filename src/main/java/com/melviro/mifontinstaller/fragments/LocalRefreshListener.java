/*
 * Swipe handler that rescans the local fonts folder, but only when storage permission is already
 * held. Otherwise it triggers the permission request.
 */
package com.melviro.mifontinstaller.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class LocalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final LocalFontsFragment fragment;

    LocalRefreshListener(LocalFontsFragment localFontsFragment) {
        this.fragment = localFontsFragment;
    }

    @Override
    public void onRefresh() {
        if (this.fragment.checkStoragePermission()) {
            this.fragment.loadLocalFonts();
        }
    }
}
