/*
 * Button handler for the about dialog that forwards every click to the MainActivity it was built
 * with, whatever button was pressed.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class AboutOkListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    AboutOkListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Same action as the exit and rate dialogs' Cancel: show an ad.
        this.activity.showAd();
    }
}
