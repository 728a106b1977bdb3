package com.melviro.mifontinstaller.fragments;

import android.view.View;

import java.util.ArrayList;

import com.daimajia.slider.library.b.d_2;
import com.daimajia.slider.library.b.e_2;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;

/**
 * Fills the header slider from the downloaded font list, or shows the offline state when the
 * download fails.
 */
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
        // A null list leaves the previous extraFonts and slides untouched, but the loading and
        // error views below are still cleared.
        if (fonts != null) {
            fragment.extraFonts = fonts;
            for (int i = 0; i < fragment.extraFonts.size(); ++i) {
                d_2 slider = new e_2(fragment.f());
                slider.a(fragment.extraFonts.get(i).getImageUrl());
                // Passing the index rather than the item ties each slide to extraFonts at that
                // same index.
                slider.a(new SliderClickListener(this, i));
                slider.a(d_2.c_2.Fit);
                fragment.headerSlider.a(slider);
            }

        }
        fragment.showLoading(false);
        fragment.errorText.setEnabled(false);
        fragment.errorText.setVisibility(View.GONE);
    }
}
