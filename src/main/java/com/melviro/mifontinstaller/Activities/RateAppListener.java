/*
 * Dialog button handler that keeps the MainActivity it was made with and forwards each click
 * there; neither onClick argument is read.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class RateAppListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    RateAppListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Opens MainActivity's rating dialog whichever button this is attached to.
        this.activity.showRateDialog();
    }
}
