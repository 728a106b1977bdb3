package com.melviro.mifontinstaller.b;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class BannerAdFourthListener implements AdListener{

    @Override
    public void onError(Ad ad, AdError adError) {
        BannerAdFourth.adView.loadAd();
        BannerAdFourth.container.removeAllViews();
    }

    /**
     * Clearing first detaches any earlier copy, because adding a view that already has a parent
     * throws an exception.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        BannerAdFourth.container.removeAllViews();
        BannerAdFourth.container.addView(BannerAdFourth.adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
