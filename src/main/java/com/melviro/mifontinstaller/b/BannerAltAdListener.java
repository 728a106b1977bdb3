package com.melviro.mifontinstaller.b;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class BannerAltAdListener implements AdListener{

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load is tried again after a minute, not at once, so a lasting error such as no
        // fill does not repeat requests without a pause.
        BannerAltAd.container.postDelayed(BannerAltAd.adView::loadAd, 60000);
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
