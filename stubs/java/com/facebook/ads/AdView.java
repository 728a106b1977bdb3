// Stand-in for the ad network SDK, which cannot be had here: no ad is ever delivered.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view. A load request is accepted and never answered.
 */
public class AdView extends View implements Ad {
    /**
     * Ignores the placement id and size that the SDK uses to request a banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
