/*
 * Dialog button handler for the exit dialog that forwards the click to the MainActivity it holds.
 * Neither the dialog nor which is read, so any button gives the same result.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitCancelListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same action as the about dialog's OK and the rate dialog's Cancel: show an ad.
        this.activity.showAd();
    }
}
