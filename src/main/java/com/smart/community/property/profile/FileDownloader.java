/*
 * Static helpers. downloadFile streams a url on an OkHttp background thread into the app-specific
 * external Downloads folder. The two version getters read the app's own package info. installApk
 * hands a fixed APK path on shared external storage to the system installer through a content URI.
 * The download folder and the install path are separate, so downloadFile does not produce the file
 * that installApk opens.
 */
package com.smart.community.property.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.smart.community.common.utils.OkHttpClientUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * File downloads from web pages, the app's own version, and installing the downloaded update.
 */
public class FileDownloader {

    /**
     * Downloads url in the background into the app's external Downloads directory, named after the
     * url's last path segment.
     */
    public static void downloadFile(Context context, String url) {
        // getLastPathSegment drops any query string, so two urls that differ only in their query
        // map to one file, and the later download overwrites it.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once. The caller gets no signal of success or failure, since the
        // failure callback only logs.
        OkHttpClientUtil.getDefaultOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                // Copies straight from the response source to the file, so the whole body is never
                // held in memory.
                sink.writeAll(response.body().source());
                sink.close();
                response.close();
            }
        });
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // versionCode is PackageInfo's int field; returning 0 on a failed lookup matches the
            // empty name returned by getVersionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Opens the installer for the APK that UpdateViewModel downloads, shared through the app's
     * FileProvider.
     */
    public static void installApk(Context context) {
        File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/SmartCommunity", "smart_community.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
