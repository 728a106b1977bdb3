/*
 * Launches PreviewActivity for the tapped font in the dynamic list, sending title, label, size,
 * url and thumb as extras with online set to true. It then lets the fragment show an interstitial
 * ad.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melviro.mifontinstaller.Activities.PreviewActivity;

class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFragment fragment;

    DynamicItemClickListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(fragment.getContext(), PreviewActivity.class);
        // The row position i is used as an index into fragment.items, the same list the adapter
        // draws.
        intent.putExtra("title", fragment.items.get(i).getTitle());
        intent.putExtra("label", fragment.items.get(i).getLabel());
        intent.putExtra("size", fragment.items.get(i).getSize());
        intent.putExtra("url", fragment.items.get(i).getUrl());
        intent.putExtra("online", true);
        intent.putExtra("thumb", fragment.items.get(i).getThumb());
        fragment.startActivity(intent);
        fragment.showAd();
    }
}
