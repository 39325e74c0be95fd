package com.pritania.android.architecture;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the library's static utils. init must run first, from
 * Application.onCreate.
 */
public final class GlobalConfig {

    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
