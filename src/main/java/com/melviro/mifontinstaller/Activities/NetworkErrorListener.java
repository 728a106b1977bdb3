/*
 * Volley error listener that only prints the error's message to standard output; no state on
 * MainActivity is changed.
 */
package com.melviro.mifontinstaller.Activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorListener implements Response.ErrorListener
{
    final MainActivity activity;

    NetworkErrorListener(MainActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        System.out.println(error.getMessage());
    }
}
