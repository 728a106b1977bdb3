/*
 * Maps a pick in the install-method list to an InstallTask run. Row positions 0, 1 and 2 become
 * method arguments "1", "2" and "3", in the order of the options in PreviewActivity.chooseMethod;
 * any other which value does nothing.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MethodChoiceListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;
    final String title;
    final String fontPath;

    MethodChoiceListener(PreviewActivity activity, String title, String fontPath) {
        this.activity = activity;
        this.title = title;
        this.fontPath = fontPath;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0)
        {
            // activity.new is needed because InstallTask is an inner class bound to that
            // PreviewActivity.
            this.activity.new InstallTask().execute(this.title, this.fontPath, "1");
        } else if (which == 1)
        {
            this.activity.new InstallTask().execute(this.title, this.fontPath, "2");
        } else if (which == 2)
        {
            this.activity.new InstallTask().execute(this.title, this.fontPath, "3");
        }
    }
}
