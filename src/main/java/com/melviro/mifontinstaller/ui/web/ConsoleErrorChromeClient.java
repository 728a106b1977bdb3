/*
 * Watches the preview WebView's console and swaps in the fragment's thumbnail HTML when a message
 * contains the font decode failure phrase, in any letter case.
 */
package com.melviro.mifontinstaller.ui.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class ConsoleErrorChromeClient extends WebChromeClient {
    final PreviewFragment fragment;

    ConsoleErrorChromeClient(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        // Fall back to the thumbnail preview when the web font cannot be decoded
        if(message.message().toLowerCase().contains("failed to decode downloaded font")) {
            fragment.webView.loadDataWithBaseURL(null, fragment.thumbnailsHtml(), "text/html", "utf-8", null);
        }
        // The superclass result is returned for every message, including the one that triggered
        // the swap.
        return super.onConsoleMessage(message);
    }
}
