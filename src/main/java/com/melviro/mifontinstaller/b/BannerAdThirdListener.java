package com.melviro.mifontinstaller.b;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class BannerAdThirdListener implements AdListener{

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load is tried again after a minute, not at once, so a lasting error such as no
        // fill does not repeat requests without a pause.
        BannerAdThird.container.postDelayed(BannerAdThird.adView::loadAd, 60000);
        BannerAdThird.container.removeAllViews();
    }

    /**
     * Clearing first detaches any earlier copy, because adding a view that already has a parent
     * throws an exception.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        BannerAdThird.container.removeAllViews();
        BannerAdThird.container.addView(BannerAdThird.adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
