/*
 * Makes the hardware back key step back through the sponsored WebView's history. It consumes only
 * a back-key release while the page can go back; otherwise it returns false so the default back
 * handling runs.
 */
package com.melviro.mifontinstaller.ui.web;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final SponsoredFragment fragment;

    BackKeyListener(SponsoredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || !this.fragment.webView.canGoBack()) {
            return false;
        } else {
            this.fragment.webView.goBack();
            return true;
        }
    }
}
