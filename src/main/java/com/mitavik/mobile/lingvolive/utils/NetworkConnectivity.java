/*
 * Tells whether the device has a connected network right now.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkConnectivity {

    private NetworkConnectivity() {
    }

    /** Whether the active network is connected (a connection is established, not just available). */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // An unavailable service is treated as offline.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which also counts as offline.
        return info != null && info.isConnected();
    }
}
