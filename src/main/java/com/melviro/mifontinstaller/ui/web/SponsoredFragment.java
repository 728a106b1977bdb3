/*
 * Shows the blog URL from Constants in a JavaScript-enabled WebView. A plain WebViewClient keeps
 * link navigation inside the view, downloads are handed to DownloadIntentListener, and
 * BackKeyListener turns the back key into history navigation.
 */
package com.melviro.mifontinstaller.ui.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;

/**
 * WebView sponsored fragment
 */
public class SponsoredFragment extends Fragment {
    /**
     * Package-private so that BackKeyListener can check and step back through its history.
     */
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsored, container, false);
        this.webView = view.findViewById(R.id.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setDownloadListener(new DownloadIntentListener(this));
        this.webView.setOnKeyListener(new BackKeyListener(this));
        this.webView.loadUrl(Constants.getBlogUrl());
        return view;
    }
}
