/*
 * Keeps one banner view, its context and its container in static fields that the listener in this
 * package reads. Constructing the object stores both and starts a load, and the listener puts the
 * view in the container once it loads.
 */
package com.melviro.mifontinstaller.b;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.melviro.mifontinstaller.Constants;

public class BannerAd {

    private static Context context;
    static AdView adView;
    static LinearLayout container;

    public BannerAd(Context context, LinearLayout container){
        this.container = container;
        this.context = context;
        loadBanner();
    }

    /**
     * Does nothing until a constructor has set the context; each call replaces the held view.
     */
    public static void loadBanner() {
        if(context!=null) {
            adView = new AdView(context, Constants.getBanner(), AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new BannerAdListener());
            adView.loadAd();
        }
    }

    public static void destroyBanner(){
        if(adView != null) adView.destroy();
    }

}
