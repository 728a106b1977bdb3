package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MainDialogNoListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogNoListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Same action as the OK and Yes listeners: show an ad.
        this.activity.showAd();
    }
}
