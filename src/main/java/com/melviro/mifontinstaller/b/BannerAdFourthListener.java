package com.melviro.mifontinstaller.b;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class BannerAdFourthListener implements AdListener{

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load is tried again after a minute, not at once, so a lasting error such as no
        // fill does not repeat requests without a pause.
        BannerAdFourth.container.postDelayed(BannerAdFourth.adView::loadAd, 60000);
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
