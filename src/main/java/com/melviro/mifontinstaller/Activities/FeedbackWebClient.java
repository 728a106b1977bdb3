/*
 * WebViewClient that sets the Feedback pageLoaded flag each time a page finishes loading, after
 * the default handling in super has run.
 */
package com.melviro.mifontinstaller.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FeedbackWebClient extends WebViewClient
{
    final Feedback feedback;

    FeedbackWebClient(Feedback feedback)
    {
        super();
        this.feedback = feedback;

    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        this.feedback.pageLoaded = true;
    }
}
