package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MainDialogYesListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    MainDialogYesListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same action as the OK and No listeners: show an ad.
        this.activity.showAd();
    }
}
