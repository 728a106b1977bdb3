/*
 * Opens PreviewActivity for the tapped local font, passing its name without ".ttf", its path, an
 * offline flag and its formatted size, then asks the fragment to show an interstitial.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melviro.mifontinstaller.Activities.PreviewActivity;

import java.io.File;

final class LocalItemClickListener implements AdapterView.OnItemClickListener {
    final LocalFontsFragment fragment;

    LocalItemClickListener(LocalFontsFragment localFontsFragment) {
        this.fragment = localFontsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Intent intent = new Intent(this.fragment.getContext(), PreviewActivity.class);
        // The position indexes localFonts directly, which is the same list the adapter displays.
        intent.putExtra("title", new File(this.fragment.localFonts.get(pos)).getName().replace(".ttf", ""));
        intent.putExtra("font", this.fragment.localFonts.get(pos));
        intent.putExtra("online", false);
        intent.putExtra("size", this.fragment.formatFileSize(this.fragment.localFonts.get(pos)));
        this.fragment.startActivity(intent);
        // The ad request comes after the preview is started and runs only if an ad is ready.
        this.fragment.showAd();
    }
}
