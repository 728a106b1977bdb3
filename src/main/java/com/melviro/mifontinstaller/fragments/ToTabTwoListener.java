/*
 * Click handler that moves MainActivity's static viewPager to zero-based page index 2, the third
 * page, whatever view was clicked.
 */
package com.melviro.mifontinstaller.fragments;

import android.view.View;

import com.melviro.mifontinstaller.Activities.MainActivity;

class ToTabTwoListener implements View.OnClickListener {
    final HomeFragment fragment;

    ToTabTwoListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(2);
    }
}
