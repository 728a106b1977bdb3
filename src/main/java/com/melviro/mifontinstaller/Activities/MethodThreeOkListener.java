/*
 * OK handler for the method 3 dialog. The installer field is read from PreviewActivity at click
 * time, not at construction, so it must be filled before the button is pressed.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MethodThreeOkListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;

    MethodThreeOkListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // methodThreeInstaller is set only after InstallTask has run method 3.
        this.activity.methodThreeInstaller.exportAndLaunch();
    }
}
