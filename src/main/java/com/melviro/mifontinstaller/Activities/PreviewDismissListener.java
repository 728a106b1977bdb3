package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

@SuppressWarnings("ALL")
class PreviewDismissListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;

    PreviewDismissListener(PreviewActivity activity){
        this.activity = activity;
    }

    /**
     * Closes through the activity's dialogHelper; the dialog and which arguments are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dialogHelper.dismiss();
    }
}
