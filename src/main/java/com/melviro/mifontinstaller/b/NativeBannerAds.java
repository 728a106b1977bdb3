/*
 * Loads one native banner ad into a shared static slot and, when its listener reports the load,
 * fills a layout inflated into the given container with the ad's texts, call to action and icon.
 * The constructor must run first, since it sets the context and container that both loading and
 * rendering use. A later loadNativeBanner call replaces the held ad, and the listener then renders
 * only that newer one.
 */
package com.melviro.mifontinstaller.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAds {

    private static Context context;
    static NativeBannerAd ad;
    private static NativeAdLayout container;

    public NativeBannerAds(Context context, NativeAdLayout container){
        this.container = container;
        this.context = context;
        loadNativeBanner();
    }

    public static void loadNativeBanner(){
        if(context != null){
            ad = new NativeBannerAd(context, Constants.getNativeBanner());
            ad.setAdListener(new NativeBannerAdListener());
            ad.loadAd();
        }
    }

    static void renderNativeBanner(NativeBannerAd ad){
        // Clears any earlier binding of this ad before its views are bound again.
        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adView = (LinearLayout) inflater.inflate(
                R.layout.native_banner_layout, container, false);
        container.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, container);
        // Emptied first so that only one options view sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the title and the button respond to clicks; the icon goes to
        // registerViewForInteraction as its own argument.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }
}
