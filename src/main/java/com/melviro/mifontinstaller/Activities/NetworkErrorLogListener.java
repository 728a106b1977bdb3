/*
 * Volley error listener that prints the error's message to standard output and nothing more;
 * MainActivity is kept but not touched.
 */
package com.melviro.mifontinstaller.Activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorLogListener implements Response.ErrorListener {
    final MainActivity activity;

    NetworkErrorLogListener(MainActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println(error.getMessage());
    }
}
