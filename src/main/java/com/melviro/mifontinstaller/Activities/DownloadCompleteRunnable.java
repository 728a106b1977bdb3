/*
 * Finishes a successful download on the UI thread. It shows an ad and re-runs onCreateOptionsMenu
 * on the stored menu so the delete item appears once the file exists. It then sets the button to
 * Set with fontPath taken from the downloaded path, or back to Download if no file is found.
 */
package com.melviro.mifontinstaller.Activities;

class DownloadCompleteRunnable implements Runnable
{
    final DownloadListener owner;
    final String fontPath;

    DownloadCompleteRunnable(DownloadListener owner, String fontPath)
    {
        this.owner = owner;
        this.fontPath = fontPath;

    }

    @Override
    public void run() {
        if (this.owner.activity.interstitialAds.isAdReady()) {
            this.owner.activity.interstitialAds.showAd();
        } else {
            this.owner.activity.nativePopupAd.showNativeAd();
        }
        this.owner.activity.onCreateOptionsMenu(this.owner.activity.menu);

        if (!this.owner.activity.isFontDownloaded())
            this.owner.activity.downloadButton.setText("Download");
        else
        {
            this.owner.activity.downloadButton.setText("Set");
            this.owner.activity.fontPath = this.fontPath;
        }
    }
}
