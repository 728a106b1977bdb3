/*
 * Reports whether the device has an active network. It uses ConnectivityManager's active network
 * info through a stored Context. HomeFragment calls it before each download.
 */
package com.melviro.mifontinstaller.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null means there is no active network. A network that is still connecting already
        // counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public boolean isOnline() {
        return isNetworkConnected();
    }
}
