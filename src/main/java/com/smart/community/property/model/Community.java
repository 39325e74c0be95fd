/*
 * Read-only holder for a community's id and name; nothing in this class sets either field.
 */
package com.smart.community.property.model;

/**
 * <b> 小区 </b>
 */

public class Community {
    /**
     * 小区ID
     */
    private String id;
    /**
     * 小区名称
     */
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
