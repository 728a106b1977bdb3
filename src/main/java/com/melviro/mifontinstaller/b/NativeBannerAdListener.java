/*
 * Renders the native banner when it loads; errors and other events are ignored, so a failed load
 * is not retried.
 */
package com.melviro.mifontinstaller.b;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

final class NativeBannerAdListener implements NativeAdListener{

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // An ad other than the one held now, such as one replaced by a later load call, is skipped
        // so that an outdated load does not render.
        if ( NativeBannerAds.ad == null ||  NativeBannerAds.ad != ad ) {
            return;
        }
        NativeBannerAds.renderNativeBanner(NativeBannerAds.ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
