/*
 * Dialog button handler that finishes MainActivity on click. The which argument is ignored, so any
 * button it is attached to closes the activity.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitDialogListener(MainActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
