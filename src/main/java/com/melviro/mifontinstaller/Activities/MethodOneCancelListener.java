/*
 * Cancel handler for the method 1 dialog: it cleans up through methodOneInstaller, then shows an
 * ad from PreviewActivity's ad fields.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MethodOneCancelListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;

    MethodOneCancelListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // methodOneInstaller exists only after method 1 has run; its cleanup happens before the ad
        // is shown.
        this.activity.methodOneInstaller.cleanup();
        // The interstitial is used when one has loaded; otherwise the native popup is shown.
        if (this.activity.interstitialAds.isAdReady()) {
            this.activity.interstitialAds.showAd();
        } else {
            this.activity.nativePopupAd.showNativeAd();
        }
    }
}
