/*
 * Answers whether a network connection is up, asking the connectivity service through the context
 * GlobalConfig holds.
 */
package com.pritania.android.architecture.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pritania.android.architecture.GlobalConfig;

public final class NetworkUtil {

    /**
     * Whether the active network is connected. Needs GlobalConfig.init to have run.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) GlobalConfig.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}
