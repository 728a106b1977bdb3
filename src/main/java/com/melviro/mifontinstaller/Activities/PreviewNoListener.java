package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class PreviewNoListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;

    PreviewNoListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling method 2 removes its scratch files, then shows an ad.
        this.activity.methodTwoInstaller.cleanup();
        if (this.activity.fontManager.isAdReady()) {
            this.activity.fontManager.showAd();
        } else {
            this.activity.rebootPrompt.showNativeAd();
        }
    }
}
