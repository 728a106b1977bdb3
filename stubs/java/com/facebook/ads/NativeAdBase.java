// Stand-in for the ad network SDK, which cannot be had here: no ad is ever delivered.
package com.facebook.ads;

import android.content.Context;

/**
 * The members that native and native banner ads share. A load request is accepted and never
 * answered, so every text stays null and isAdLoaded false.
 */
public abstract class NativeAdBase implements Ad {
    NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void destroy() {
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    /**
     * Always false here, while the SDK answers from the loaded ad, so a call-to-action button
     * hidden on false is never shown.
     */
    public boolean hasCallToAction() {
        return false;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
