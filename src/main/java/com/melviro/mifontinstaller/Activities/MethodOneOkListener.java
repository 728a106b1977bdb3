/*
 * OK handler for the method 1 dialog that passes the work to PreviewActivity's methodOneInstaller,
 * which must be set before the button is pressed.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MethodOneOkListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;

    MethodOneOkListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unpacks the built theme under MIUI/theme and opens the system font settings.
        this.activity.methodOneInstaller.exportAndOpen();
    }
}
