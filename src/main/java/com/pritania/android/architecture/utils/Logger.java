/*
 * Writes info messages to the system log under the tag "Logger".
 */
package com.pritania.android.architecture.utils;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
