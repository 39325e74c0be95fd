/*
 * Carries an APK update's version code and name, notes and download URL, and is Serializable.
 */
package com.smart.community.property.model;

import java.io.Serializable;

/**
 * <b> APK升级信息 </b>
 */

public class UpdateBean implements Serializable {
    public int versionCode;
    public String versionName;
    public String updateInfo;
    public String apkUrl;
}
