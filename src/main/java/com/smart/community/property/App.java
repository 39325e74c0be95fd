/*
 * Application entry that sets up shared libraries once per process: a static block registers the
 * header factory used by every SmartRefreshLayout, and onCreate initialises global config, centred
 * toasts, the Realm database with its update helper, push messaging and crash reporting. The two
 * public static fields hold a community id and name shared across the process; nothing here
 * assigns them.
 */
package com.smart.community.property;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.pritania.android.architecture.GlobalConfig;
import com.pritania.android.architecture.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.d.b_2;
import com.smart.community.common.realm.RealmInitializer;
import com.smart.community.property.realm.DBUpdateHelper;
import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {

    public static String communityId;
    public static String communityName;

    static {
        //set global refresh header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return createRefreshHeader(context, layout);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfig.init(this);
        ToastUtils.setGravity(Gravity.CENTER);
        // Done in Application.onCreate so Realm is configured before any activity can ask
        // RealmManager for the default instance.
        RealmInitializer.init(this, new DBUpdateHelper());

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

    @NonNull
    private static RefreshHeader createRefreshHeader(Context context, @NonNull RefreshLayout layout) {
        return new b_2(context);
    }
}
