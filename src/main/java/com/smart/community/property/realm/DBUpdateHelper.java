/*
 * Supplies the Realm setup through UpdateHelper: the database name, the schema version 0, and a
 * Schemas module whose annotation lists Account as the stored class.
 */
package com.smart.community.property.realm;

import com.smart.community.common.realm.UpdateHelper;

import io.realm.DynamicRealm;

/**
 * <b> 数据库版本切换工具类 </b>
 */
public class DBUpdateHelper implements UpdateHelper {

    /**
     * 数据库名称
     */
    private static final String DB_NAME = "SMART_COMMUNITY";
    /**
     * 数据库版本号
     */
    private static final int DB_VERSION = 0;

    @Override
    public Object getSchemas() {
        // A new Schemas instance is made on each call.
        return new Schemas();
    }

    @Override
    public String getDBName() {
        return DB_NAME;
    }

    @Override
    public int getNewVersion() {
        return DB_VERSION;
    }

    /**
     * Receives the old and new schema numbers and changes nothing.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }

}
