/*
 * Receives the result of a FontDownloadTask. On failure it asks HomeFragment to show its offline
 * state. On success it stores the fonts as extraFonts and adds one header slide per font, each
 * bound by index to a SliderClickListener, then stops refreshing and hides the error text.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import java.util.ArrayList;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;

class FontLoadCallback implements FontDownloadTask.DownloadCallback {
    final HomeFragment fragment;

    FontLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        fragment.showOffline();
    }

    @Override
    public void onSuccess(ArrayList<FontItem> fonts) {
        // A null list leaves extraFonts and the slider untouched, but the refresh state and error
        // text are still cleared below.
        if (fonts != null) {
            fragment.extraFonts = fonts;
            for (int i = 0; i < fragment.extraFonts.size(); ++i) {
                BaseSliderView slider = new DefaultSliderView(fragment.getActivity());
                slider.image(fragment.extraFonts.get(i).getImageUrl());
                slider.setOnSliderClickListener(new SliderClickListener(this, i));
                slider.setScaleType(BaseSliderView.ScaleType.Fit);
                fragment.headerSlider.addSlider(slider);
            }

        }
        fragment.setRefreshing(false);
        fragment.errorText.setEnabled(false);
        fragment.errorText.setVisibility(View.GONE);
    }
}
