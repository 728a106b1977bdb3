package com.melviro.mifontinstaller.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the progress bar once the preview page has finished loading
 */
class PageFinishedClient extends WebViewClient {
    /**
     * Its only job is hiding the progress bar, which loadPreview shows before loading data.
     */
    final PreviewFragment fragment;

    PageFinishedClient(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs for every finished page, including the thumbnail fallback.
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
