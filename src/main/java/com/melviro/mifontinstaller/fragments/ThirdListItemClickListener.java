/*
 * Opens PreviewActivity for a tapped row of the fragment's coolFonts list. It passes the entry's
 * title, label, size, url and thumb as extras with online set to true, then calls showAd.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melviro.mifontinstaller.Activities.PreviewActivity;

class ThirdListItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    ThirdListItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent intent = new Intent(this.fragment.getContext(), PreviewActivity.class);
        // pos indexes coolFonts directly, so that list has to match the adapter's rows one for
        // one.
        intent.putExtra("title", this.fragment.coolFonts.get(pos).getTitle());
        intent.putExtra("label", this.fragment.coolFonts.get(pos).getLabel());
        intent.putExtra("size", this.fragment.coolFonts.get(pos).getSize());
        intent.putExtra("url", this.fragment.coolFonts.get(pos).getUrl());
        intent.putExtra("online", true);
        intent.putExtra("thumb", this.fragment.coolFonts.get(pos).getThumb());
        this.fragment.startActivity(intent);
        this.fragment.showAd();
    }
}
