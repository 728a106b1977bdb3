// Stand-in for the ad network SDK, which cannot be had here: no ad is ever delivered.
package com.facebook.ads;

import android.content.Context;

/**
 * Offers only initialize; the SDK class also has isInitialized and buildInitSettings.
 */
public class AudienceNetworkAds {
    /**
     * Nothing to set up: the stand-in has no network to reach.
     */
    public static void initialize(Context context) {
    }
}
