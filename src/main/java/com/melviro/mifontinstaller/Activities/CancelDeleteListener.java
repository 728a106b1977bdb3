/*
 * Negative button of the delete confirmation built in PreviewActivity.confirmDelete. It deletes
 * nothing and only shows an ad: the interstitial when one is ready, otherwise the native popup.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener
{
    final PreviewActivity activity;

    CancelDeleteListener(PreviewActivity activity)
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
