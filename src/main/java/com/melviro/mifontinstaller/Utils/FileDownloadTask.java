/*
 * Downloads one url on a background thread into the fonts folder. doInBackground streams the body
 * to the file and publishes percentages, and onProgressUpdate and onPostExecute hand them to the
 * Listener on the UI thread. The result is the saved path, or null, which chooses between
 * onSuccess and onFailure. The listener must be set before execution because both callbacks use it
 * without a null check.
 */
package com.melviro.mifontinstaller.Utils;

import android.os.AsyncTask;

import com.melviro.mifontinstaller.Activities.PreviewActivity;
import com.melviro.mifontinstaller.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a font to Constants.fontsDir under the url's last segment, the path that
 * PreviewActivity.isFontDownloaded checks, and reports progress from 0 to 100.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, String> {

    public interface Listener {
        void onSuccess(String path);

        void onFailure();

        void onProgress(int percent);
    }

    Listener listener;

    public FileDownloadTask(PreviewActivity activity) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        String url = urls[0];
        String path = Constants.fontsDir + url.substring(url.lastIndexOf("/") + 1);
        new FileUtils().ensureDirectory(Constants.fontsDir);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 returns null before the output file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // getContentLengthLong gives -1 when the server sends no length, and then no
                    // progress is published. For example, 4096 of 8192 bytes publishes 50.
                    if (total > 0) {
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed transfer removes the partial file, so a later check does not find it as
            // downloaded.
            FileUtils.deleteFile(path);
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            listener.onSuccess(path);
        } else {
            listener.onFailure();
        }
    }
}
