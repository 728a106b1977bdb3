/*
 * Cancel handler for the method 2 dialog. It reads methodTwoInstaller, interstitialAds and
 * nativePopupAd from PreviewActivity at click time, so all three must be set by then.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MethodTwoCancelListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;

    MethodTwoCancelListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling method 2 removes its scratch files, then shows an ad.
        this.activity.methodTwoInstaller.cleanup();
        // The interstitial is preferred; when none is loaded, the native popup ad is shown
        // instead.
        if (this.activity.interstitialAds.isAdReady()) {
            this.activity.interstitialAds.showAd();
        } else {
            this.activity.nativePopupAd.showNativeAd();
        }
    }
}
