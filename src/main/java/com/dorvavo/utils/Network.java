/*
 * Reports whether the device has a connected active network, through one shared instance whose
 * isConnected asks the given context's ConnectivityManager.
 */
package com.dorvavo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class Network {
    private static final Network ourInstance = new Network();

    public static Network getInstance() {
        return ourInstance;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which reads as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
