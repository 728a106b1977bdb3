/*
 * Starts a font install when a dialog button is pressed. It shows the activity's packing dialog,
 * then either shows an interstitial ad that is already loaded or calls the installer directly.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class PreviewInstallListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;

    PreviewInstallListener(PreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.packingDialog.show();
        // Show the interstitial when it is loaded, otherwise install right away
        if (activity.interstitialAds.isAdReady()){
            activity.interstitialAds.showAd();
        }else {
            activity.methodThreeInstaller.install();
        }
    }
}
