/*
 * View click handler that forwards any tap to openDeveloperPage on the MainActivity given at
 * construction; the view is not read.
 */
package com.melviro.mifontinstaller.Activities;

import android.view.View;

class DeveloperClickListener implements View.OnClickListener {

    final MainActivity activity;

    DeveloperClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openDeveloperPage();
    }
}
