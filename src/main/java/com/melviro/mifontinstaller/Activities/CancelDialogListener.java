/*
 * Cancel button of the non-cancelable install-method dialog from PreviewActivity.chooseMethod. It
 * closes the dialog itself, then shows the interstitial ad if ready, else the native popup.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final PreviewActivity activity;

    CancelDialogListener(PreviewActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.activity.interstitialAds.isAdReady()) {
            this.activity.interstitialAds.showAd();
        } else {
            this.activity.nativePopupAd.showNativeAd();
        }
    }
}
