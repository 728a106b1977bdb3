/*
 * View click handler that reuses RateNowListener for the store link. It passes a null dialog and
 * 0, which RateNowListener never reads.
 */
package com.melviro.mifontinstaller.Activities;

import android.view.View;

class RateClickListener implements View.OnClickListener {

    final MainActivity activity;

    RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap on the rate dialog's text opens the store page, as "Rate Now" does.
        new RateNowListener(this.activity).onClick(null, 0);
    }
}
