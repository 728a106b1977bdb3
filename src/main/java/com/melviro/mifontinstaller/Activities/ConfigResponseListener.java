/*
 * Applies a remote JSON config object to Constants: an optional "sponsor" string becomes the blog
 * URL, and an optional "admob" boolean turns ads on or off.
 */
package com.melviro.mifontinstaller.Activities;

import com.android.volley.Response;

import com.melviro.mifontinstaller.Constants;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    ConfigResponseListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Absent keys keep their earlier values. A parse or type error only prints its trace, and
        // any key applied before the error stays applied.
        try {
            JSONObject config = new JSONObject(response);
            if (config.has("sponsor")) {
                Constants.setBlogUrl(config.getString("sponsor"));
            }
            if (config.has("admob")) {
                Constants.setEnabled(config.getBoolean("admob"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
