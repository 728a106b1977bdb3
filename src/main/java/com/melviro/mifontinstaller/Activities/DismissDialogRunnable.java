/*
 * Runnable that closes the given dialog only if the dialog is non-null, still showing, and
 * MainActivity's resumed flag is set; otherwise a late run does nothing.
 */
package com.melviro.mifontinstaller.Activities;

import android.app.Dialog;

class DismissDialogRunnable implements Runnable {

    final MainActivity mainActivity;
    final Dialog dialog;

    DismissDialogRunnable(MainActivity activity, Dialog dialog) {
        mainActivity = activity;
        this.dialog = dialog;

    }

    @Override
    public void run()
    {
        if (dialog != null && dialog.isShowing() && mainActivity.resumed)
            dialog.dismiss();
    }
}
