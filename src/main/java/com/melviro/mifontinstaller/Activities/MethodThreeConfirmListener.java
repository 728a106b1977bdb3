package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class MethodThreeConfirmListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;

    MethodThreeConfirmListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // methodThreeInstaller is set only after InstallTask has run method 3.
        this.activity.methodThreeInstaller.exportAndLaunch();
    }
}
