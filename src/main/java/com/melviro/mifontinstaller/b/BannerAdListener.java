package com.melviro.mifontinstaller.b;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class BannerAdListener implements AdListener{

    /**
     * A failed load clears the container and starts another load a minute later, so each error
     * triggers a new attempt.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load is tried again after a minute, not at once, so a lasting error such as no
        // fill does not repeat requests without a pause.
        BannerAd.container.postDelayed(BannerAd.adView::loadAd, 60000);
        BannerAd.container.removeAllViews();
    }

    /**
     * Clearing first detaches any earlier copy, because adding a view that already has a parent
     * throws.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        BannerAd.container.removeAllViews();
        BannerAd.container.addView(BannerAd.adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
