package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class HelpDialogOkListener implements DialogInterface.OnClickListener
{
    final PreviewActivity activity;

    HelpDialogOkListener(PreviewActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closing the help note shows the interstitial if loaded, otherwise the native popup.
        if (this.activity.fontManager.isAdReady()) {
            this.activity.fontManager.showAd();
        } else {
            this.activity.rebootPrompt.showNativeAd();
        }
    }
}
