/*
 * Handler for the rating dialog's Cancel button. It keeps the MainActivity it was given and passes
 * each click to that activity's showAd method.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class RateCancelListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    RateCancelListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shows an interstitial or native ad whichever dialog button this is attached to.
        this.activity.showAd();
    }
}
