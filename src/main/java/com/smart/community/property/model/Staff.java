/*
 * Read-only staff record whose five String fields are filled from outside and exposed only through
 * getters. There are no setters and no checks, so any field left unset reads as null.
 */
package com.smart.community.property.model;

/**
 * <b> 员工 </b>
 */

public class Staff {
    /**
     * 员工ID
     */
    private String id;
    private String name;
    private String avatar;
    /**
     * 部门
     */
    private String department;
    /**
     * 职位
     */
    private String position;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDepartment() {
        return department;
    }

    public String getPosition() {
        return position;
    }
}
