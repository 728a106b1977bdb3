/*
 * Opens PreviewActivity for a tapped Myanmar row, copying that FontItem's fields into intent
 * extras, and then offers an interstitial ad.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melviro.mifontinstaller.Activities.PreviewActivity;

// MyAnmar fontList Item Clicklistener.
final class MyanmarItemClickListener implements AdapterView.OnItemClickListener {
    final MyanmarFragment fragment;

    MyanmarItemClickListener(MyanmarFragment myanmarFragment) {
        this.fragment = myanmarFragment;
    }

    /**
     * Online entries pass url, label and thumb with online set to true; local entries pass a file
     * path under "font" instead.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Intent intent = new Intent(this.fragment.getContext(), PreviewActivity.class);
        // pos is used directly as an index into fragment.items, which works because the adapter
        // was built on that same list.
        intent.putExtra("title", this.fragment.items.get(pos).getTitle());
        intent.putExtra("label", this.fragment.items.get(pos).getLabel());
        intent.putExtra("size", this.fragment.items.get(pos).getSize());
        intent.putExtra("url", this.fragment.items.get(pos).getUrl());
        // online is always true here, because every Myanmar entry comes from the download or its
        // cache.
        intent.putExtra("online", true);
        intent.putExtra("thumb", this.fragment.items.get(pos).getThumb());
        this.fragment.startActivity(intent);
        // The ad comes only after the preview activity has been started.
        this.fragment.showAd();
    }
}
