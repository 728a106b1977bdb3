/*
 * Starts PreviewActivity for the tapped cool font, copying its title, label, size, url and thumb
 * into intent extras and marking it online. The fragment is then asked to show an interstitial if
 * one is loaded.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melviro.mifontinstaller.Activities.PreviewActivity;

class CoolItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CoolFragment fragment;

    CoolItemClickListener(CoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(fragment.getContext(), PreviewActivity.class);
        // i is the tapped row position, and it is valid in fragment.items because the adapter
        // displays exactly that list.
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
