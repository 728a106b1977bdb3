/*
 * Logs each interstitial event under the shared tag, and after an ad is displayed or dismissed it
 * asks for the next one. A load failure is only logged, so no new load starts until showAd or
 * isAdReady runs while no ad is loaded.
 */
package com.melviro.mifontinstaller.b;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialListener implements InterstitialAdListener{

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(InterstitialAds.tag, "Interstitial ad displayed.");
        InterstitialAds.loadAd();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(InterstitialAds.tag, "Interstitial ad dismissed.");
        InterstitialAds.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(InterstitialAds.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(InterstitialAds.tag, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(InterstitialAds.tag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(InterstitialAds.tag, "Interstitial ad impression logged!");
    }

}
