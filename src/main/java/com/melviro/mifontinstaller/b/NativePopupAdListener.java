package com.melviro.mifontinstaller.b;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

final class NativePopupAdListener implements NativeAdListener{

    /**
     * Each failure sends another request to the same ad a minute later.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(NativePopupAd.tag, "NativePopup ad failed to load: " + adError.getErrorMessage());
        // Not at once, so a lasting error does not loop on requests.
        new Handler(Looper.getMainLooper()).postDelayed(NativePopupAd::requestNativeAd, 60000);
    }

    /**
     * Renders into the dialog's container as soon as the ad loads. The dialog itself appears only
     * through showNativeAd.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(NativePopupAd.tag, "NativePopup ad is loaded and ready to be displayed!");
        NativePopupAd.renderNativeAd(NativePopupAd.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(NativePopupAd.tag, "NativePopup ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(NativePopupAd.tag, "NativePopup ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(NativePopupAd.tag, "NativePopup ad finished downloading all assets.");
    }

}
