/*
 * Dialog button handler that builds a store link from the running app's package name and starts a
 * view intent for it, so the link follows whatever package is installed.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateNowListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    RateNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens this app's page in the store.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
    }
}
