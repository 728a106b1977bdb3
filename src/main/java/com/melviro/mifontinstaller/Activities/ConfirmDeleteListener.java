/*
 * Positive button of the delete confirmation, which deletes the font at fontPath only if write
 * permission is already granted. Otherwise the permission is requested, and the user must confirm
 * the delete again after granting it.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;
    final String fontPath;

    ConfirmDeleteListener(PreviewActivity activity, String fontPath) {
        this.activity = activity;
        this.fontPath = fontPath;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.checkStoragePermission()) {
            this.activity.deleteFont(this.fontPath);
        }
    }
}
