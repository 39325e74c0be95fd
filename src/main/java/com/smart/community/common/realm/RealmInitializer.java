/*
 * Builds the default Realm configuration once at startup from an UpdateHelper.
 */
package com.smart.community.common.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up Realm and makes the helper's database the default one.
 */
public final class RealmInitializer {

    private RealmInitializer() {
    }

    public static void init(Context context, UpdateHelper helper) {
        // Realm.init has to run before the configuration builder is used.
        Realm.init(context);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name(helper.getDBName())
                .schemaVersion(helper.getNewVersion())
                .modules(helper.getSchemas())
                .migration(helper::migrate)
                .build();
        Realm.setDefaultConfiguration(configuration);
    }
}
