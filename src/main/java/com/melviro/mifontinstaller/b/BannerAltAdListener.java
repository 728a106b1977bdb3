package com.melviro.mifontinstaller.b;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class BannerAltAdListener implements AdListener{

    @Override
    public void onError(Ad ad, AdError adError) {
        BannerAltAd.adView.loadAd();
        BannerAltAd.container.removeAllViews();
    }

    /**
     * Clearing first detaches any earlier copy, because adding a view that already has a parent
     * throws.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        BannerAltAd.container.removeAllViews();
        BannerAltAd.container.addView(BannerAltAd.adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
