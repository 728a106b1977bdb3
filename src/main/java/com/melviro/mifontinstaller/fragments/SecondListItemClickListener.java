/*
 * Opens PreviewActivity for a tapped row of the fragment's colorFonts list. It passes the entry's
 * title, label, size, url and thumb as extras, sets online to true, and calls showAd once the
 * activity has been started.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melviro.mifontinstaller.Activities.PreviewActivity;

class SecondListItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    SecondListItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getContext(), PreviewActivity.class);
        // The position is used as an index into colorFonts, so that list must mirror the list
        // view's adapter in both order and size.
        intent.putExtra("title", this.fragment.colorFonts.get(position).getTitle());
        intent.putExtra("label", this.fragment.colorFonts.get(position).getLabel());
        intent.putExtra("size", this.fragment.colorFonts.get(position).getSize());
        intent.putExtra("url", this.fragment.colorFonts.get(position).getUrl());
        intent.putExtra("online", true);
        intent.putExtra("thumb", this.fragment.colorFonts.get(position).getThumb());
        this.fragment.startActivity(intent);
        this.fragment.showAd();
    }
}
