package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MainDialogOkListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    MainDialogOkListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shows an ad whichever dialog button this is attached to.
        this.activity.showAd();
    }
}
