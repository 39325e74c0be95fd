package com.pritania.android.architecture.utils;

import com.smart.community.property.BuildConfig;

/**
 * The app's BuildConfig values. When the system property "property.server" is set (for example
 * "http://127.0.0.1:8765"), it replaces the "http://api.example:10500" part of every URL.
 */
public final class BuildConfigUtil {

    private static final String SERVER = "http://api.example:10500";

    private static String server(String url) {
        String server = System.getProperty("property.server");
        return server == null || server.isEmpty() ? url : url.replace(SERVER, server);
    }

    public static String getApiUrl() {
        return server(BuildConfig.API_URL);
    }

    public static String getCommonUrl() {
        return server(BuildConfig.COMMON_URL);
    }

    public static String getHtmlUrl() {
        return server(BuildConfig.HTML_URL);
    }

    public static String getUploadUrl() {
        return server(BuildConfig.UPLOAD_URL);
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
