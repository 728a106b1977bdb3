/*
 * Holds one interstitial ad in static state, created from the activity the constructor is given.
 * Calling showAd or isAdReady while no ad is loaded starts a new load, and the listener reloads
 * after each display or dismissal, so a next ad is normally being fetched in the background.
 */
package com.melviro.mifontinstaller.b;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.melviro.mifontinstaller.Constants;

public class InterstitialAds {

    private static InterstitialAd interstitialAd;
    private static Activity activity;
    static String tag = "AdLogTag";

    public InterstitialAds(Activity activity){
        this.activity = activity;
        createAd();
    }

    public static void createAd(){
        if(activity != null){
            interstitialAd = new InterstitialAd(activity, Constants.getInterstitial());
            interstitialAd.setAdListener(new InterstitialListener());
            loadAd();
        }
    }

    /**
     * Reads the ad without a null check, so createAd must have run first.
     */
    public static boolean isAdReady(){
        if (interstitialAd.isAdLoaded()) {
            return true;
        } else {
            loadAd();
            return false;
        }
    }

    public static void destroyAd(){
        if(interstitialAd != null)  interstitialAd.destroy();
    }

    public static void showAd(){
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            try {
                interstitialAd.show();
            } catch (Throwable e) {
            }
        } else {
            loadAd();
        }
    }

    /**
     * Any error from the ad library is caught and dropped here.
     */
    static void loadAd(){
        if (interstitialAd != null) {
            try {
                interstitialAd.loadAd();
            } catch (Throwable e) {
            }
        }
    }


}
