/*
 * Passes any download started in the sponsored WebView to another app by firing a VIEW intent for
 * the download URL. The user agent, content disposition, MIME type and length are not passed on.
 */
package com.melviro.mifontinstaller.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DownloadIntentListener implements DownloadListener {
    final SponsoredFragment fragment;

    DownloadIntentListener(SponsoredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        this.fragment.startActivity(intent);
    }
}
