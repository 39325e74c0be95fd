/*
 * Read-only holder for one building or garage entry of the identification statistics; its pending
 * count is kept as a String, not a number.
 */
package com.smart.community.property.model;

/**
 * <b> 认证统计（楼栋或车库） </b>
 */

public class IdentificationItem {
    /**
     * 楼栋或车库ID
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 待认证数量
     */
    private String count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
