package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class PreviewInstallListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;

    PreviewInstallListener(PreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The loading dialog opens on both paths. When the ad is shown, install is not called from
        // here.
        activity.loadingDialog.show();
        // Show the interstitial when it is loaded, otherwise install right away
        if (activity.adHelper.isAdReady()){
            activity.adHelper.showAd();
        }else {
            activity.fontInstaller.install();
        }
    }
}
