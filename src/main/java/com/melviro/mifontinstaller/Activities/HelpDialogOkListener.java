/*
 * OK button of the help note opened by PreviewActivity's help button. It shows the interstitial ad
 * when ready, otherwise the native popup.
 */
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
        if (this.activity.interstitialAds.isAdReady()) {
            this.activity.interstitialAds.showAd();
        } else {
            this.activity.nativePopupAd.showNativeAd();
        }
    }
}
