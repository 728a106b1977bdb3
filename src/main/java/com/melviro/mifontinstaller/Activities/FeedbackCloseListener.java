/*
 * Dialog button handler that calls finish on the Feedback instance; which button was pressed is
 * not checked.
 */
package com.melviro.mifontinstaller.Activities;

import android.content.DialogInterface;

class FeedbackCloseListener implements DialogInterface.OnClickListener
{
    final Feedback feedback;

    FeedbackCloseListener(Feedback feedback)
    {
        this.feedback = feedback;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.feedback.finish();
    }
}
