/*
 * Fetches one catalog url with Volley and turns the body into a FontItem list with Gson, stamping
 * each item with the task's category. The task is its own success and error listener. start queues
 * a GET on a new request queue, and then either onResponse or onErrorResponse calls the callback.
 */
package com.melviro.mifontinstaller.data;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Downloads one catalog list. Every item gets the category the task was built with. The callback
 * is read when the answer arrives, so it may be set after start.
 */
public class FontDownloadTask implements Response.Listener<String>, Response.ErrorListener {

    public interface DownloadCallback {
        void onSuccess(ArrayList<FontItem> fonts);

        void onFailure();
    }

    String url;
    String category;
    DownloadCallback callback;

    public FontDownloadTask(String url, String category) {
        this.url = url;
        this.category = category;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        // Each call creates a new RequestQueue for this one request.
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url, this, this));
    }

    /**
     * A body that is not a JSON array of fonts gives null.
     */
    @Override
    public void onResponse(String response) {
        ArrayList<FontItem> fonts;
        try {
            // Gson also returns null for an empty body.
            fonts = new Gson().fromJson(response, new TypeToken<ArrayList<FontItem>>() {}.getType());
        } catch (JsonParseException e) {
            fonts = null;
        }
        // Null is passed on as is; there are no items to stamp.
        if (fonts != null) {
            for (FontItem font : fonts) {
                font.category = category;
            }
        }
        // onSuccess can receive null, so receivers must check for it. onFailure is called only for
        // Volley errors, never for a body that fails to parse.
        callback.onSuccess(fonts);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure();
    }
}
