/*
 * Prepares a full-screen translucent dialog that holds a native ad, loads the ad in the
 * background, and shows the dialog only once the ad has loaded. The constructor inflates the
 * dialog layout, finds its ad container, builds the dialog and starts the first load. It stores
 * these in static fields that the listener in this package reads, so a later constructor call
 * replaces them for every caller. When the listener reports a load, renderNativeAd fills a new ad
 * layout in that container, and showNativeAd then either shows the dialog or, if nothing is loaded
 * yet, requests an ad.
 */
package com.melviro.mifontinstaller.b;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;

import java.util.ArrayList;
import java.util.List;

public class NativePopupAd {

    private static View dialogView;
    private static Dialog dialog;
    private static NativeAdLayout container;
    static Activity activity;
    static String tag = "AdLogTag";

    /**
     * The order matters: dialogView must be inflated before the container is looked up in it and
     * before setupDialog sets it as the dialog's content.
     */
    public NativePopupAd(Activity ac){
        activity = ac;
        dialogView = activity.getLayoutInflater().inflate(R.layout.native_ad_builder, null);
        container = dialogView.findViewById(R.id.native_ad_container);
        setupDialog(activity);
        loadNativeAd();
    }

    private void setupDialog(Context context){
        // The translucent no-title theme plus MATCH_PARENT sizing makes the dialog cover the whole
        // screen.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    static void renderNativeAd(NativeAd nativeAd){
        // Clears any earlier binding of this ad before the new views are bound.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, container, false);
        container.addView(adView);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The media view and icon are passed as separate arguments, and only the title and the
        // button are clickable.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    public static void loadNativeAd(){
        if(activity != null) {
            // Replaces the held ad; the listener renders whichever ad is held when a load
            // completes.
            nativeAd = new NativeAd(activity, Constants.getNative());
            nativeAd.setAdListener(new NativePopupAdListener());
            requestNativeAd();
        }
    }

    public static void destroyNativeAd(){
        if(nativeAd != null) nativeAd.destroy();
    }

    /**
     * Any error from the ad library is caught and dropped, so a failed request leaves no trace
     * here.
     */
    static void requestNativeAd(){
        if(nativeAd != null) {
            try {
                nativeAd.loadAd();
            } catch (Throwable e) {
            }
        }
    }

    static NativeAd nativeAd;

    /**
     * When no ad is loaded yet, this call only starts a request and shows nothing, so the dialog
     * appears only on a later call after the load completes.
     */
    public void showNativeAd(){
        if (nativeAd == null) {
            return;
        }
        if (nativeAd.isAdLoaded()) {
            dialog.show();
        } else {
            requestNativeAd();
        }
    }

}
