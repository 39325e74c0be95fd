package com.smart.community.common.realm;

import io.realm.DynamicRealm;

/**
 * What an app tells RealmInitializer about its database: the schema module, the name, the current
 * version and how older versions are migrated.
 */
public interface UpdateHelper {

    /**
     * The @RealmModule instance naming the stored classes.
     */
    Object getSchemas();

    String getDBName();

    int getNewVersion();

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
