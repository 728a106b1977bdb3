/*
 * Activity that loads the page named by the contact string into a WebView with JavaScript on, and
 * answers Back with a confirmation dialog whose Close button runs FeedbackCloseListener.
 */
package com.melviro.mifontinstaller.Activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.melviro.mifontinstaller.R;

/**
 * The contact page in a WebView. Back asks before the screen closes.
 */
public class Feedback extends AppCompatActivity {

    WebView webView;

    /**
     * Set by FeedbackWebClient once the page has finished loading.
     */
    boolean pageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FeedbackWebClient(this));
        webView.loadUrl(getString(R.string.contact));
    }

    /**
     * super.onBackPressed is not called, so Back by itself does not finish the activity; closing
     * is left to FeedbackCloseListener.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Contact");
        dialog.setMessage("Close the contact page?");
        dialog.setPositiveButton("Close", new FeedbackCloseListener(this));
        // A null listener means Cancel only dismisses the dialog, and the contact page stays open.
        dialog.setNegativeButton("Cancel", null);
        dialog.create().show();
    }
}
