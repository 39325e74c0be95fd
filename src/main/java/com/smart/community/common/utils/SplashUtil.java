/*
 * Turns the first-run guide off by storing false in a private preferences file; apply() returns at
 * once and writes to disk later.
 */
package com.smart.community.common.utils;

import android.content.Context;

import com.pritania.android.architecture.GlobalConfig;

/**
 * The "show the first-run guide" flag, kept in SharedPreferences.
 */
public final class SplashUtil {

    /**
     * Anything that reads the flag must use this same file name and key.
     */
    private static final String PREFS_NAME = "splash";
    private static final String KEY_SHOW_SPLASH = "show_splash";

    public static void turnOffSplashFlag() {
        GlobalConfig.getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_SHOW_SPLASH, false)
                .apply();
    }
}
