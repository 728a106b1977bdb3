/*
 * Handles a tap on one header slide by looking up the FontItem at its stored index in the owning
 * fragment's extraFonts. It then starts either a VIEW intent for the item's URL or
 * PreviewActivity. It reaches the fragment through the FontLoadCallback that created it, so it
 * reads whatever extraFonts holds at tap time, not what it held when the slide was built.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.net.Uri;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.melviro.mifontinstaller.Activities.PreviewActivity;
import com.melviro.mifontinstaller.data.FontItem;

class SliderClickListener implements BaseSliderView.OnSliderClickListener {
    /**
     * The index is fixed when the slide is added, so extraFonts must still have an item at this
     * index when the slide is tapped.
     */
    final int position;

    final FontLoadCallback owner;

    SliderClickListener(FontLoadCallback callback, int position) {
        this.owner = callback;
        this.position = position;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        FontItem fitem = owner.fragment.extraFonts.get(this.position);
        Intent intent;
        // External items open their URL with a VIEW intent. Other items go to PreviewActivity as
        // an online preview, and only this path calls showAd.
        if (fitem.isExternal()) {
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(fitem.getUrl()));
            this.owner.fragment.startActivity(intent);
        } else {
            intent = new Intent(this.owner.fragment.getContext(), PreviewActivity.class);
            intent.putExtra("title", fitem.getTitle());
            intent.putExtra("label", fitem.getLabel());
            intent.putExtra("size", fitem.getSize());
            intent.putExtra("url", fitem.getUrl());
            intent.putExtra("online", true);
            intent.putExtra("thumb", fitem.getThumb());
            this.owner.fragment.startActivity(intent);
            owner.fragment.showAd();
        }
    }
}
