/*
 * Opens PreviewActivity for the tapped color font. It passes the item's title, label, size, url
 * and thumb as intent extras, with online set to true, and then asks the fragment to show an
 * interstitial ad.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melviro.mifontinstaller.Activities.PreviewActivity;

class ColorItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ColorFragment fragment;

    ColorItemClickListener(ColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.fragment.getContext(), PreviewActivity.class);
        // Position i indexes fragment.items directly, which lines up with the rows because the
        // adapter was built on that same list.
        intent.putExtra("title", this.fragment.items.get(i).getTitle());
        intent.putExtra("label", this.fragment.items.get(i).getLabel());
        intent.putExtra("size", this.fragment.items.get(i).getSize());
        intent.putExtra("url", this.fragment.items.get(i).getUrl());
        intent.putExtra("online", true);
        intent.putExtra("thumb", this.fragment.items.get(i).getThumb());
        fragment.startActivity(intent);
        fragment.showAd();
    }
}
