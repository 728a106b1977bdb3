/*
 * Bridges FileDownloadTask callbacks to PreviewActivity. Progress values drive the download
 * dialog, and failure closes it with a toast. Success re-enables the button that startDownload
 * disabled, closes the dialog and posts DownloadCompleteRunnable with the saved path.
 */
package com.melviro.mifontinstaller.Activities;

import android.widget.Toast;

import com.melviro.mifontinstaller.Utils.FileDownloadTask;

class DownloadListener implements FileDownloadTask.Listener
{
    final PreviewActivity activity;

    DownloadListener(PreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        this.activity.downloadDialog.dismiss();
        Toast.makeText(this.activity, "Download failed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String path) {
        this.activity.downloadButton.setEnabled(true);
        this.activity.downloadDialog.dismiss();
        this.activity.runOnUiThread(new DownloadCompleteRunnable(this, path));
    }

    @Override
    public void onProgress(int progress) {
        this.activity.downloadDialog.setProgress(progress);
    }
}
