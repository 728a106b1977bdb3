/*
 * OK handler for the method 2 dialog that only dismisses PreviewActivity's packingDialog. Unlike
 * the Cancel handler, it does no cleanup and shows no ad.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

@SuppressWarnings("ALL")
class MethodTwoOkListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;

    MethodTwoOkListener(PreviewActivity activity){
        this.activity = activity;
    }

    /**
     * Closes the activity's packing dialog; the dialog and which arguments are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.packingDialog.dismiss();
    }
}
