/*
 * Click handler that moves MainActivity's static viewPager to zero-based page index 3, the fourth
 * page, whatever view was clicked.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Activities.MainActivity;

class ToTabThreeListener implements View.OnClickListener {
    final HomeFragment fragment;

    ToTabThreeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(3);
    }
}
