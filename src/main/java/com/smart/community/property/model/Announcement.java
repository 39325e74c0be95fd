package com.smart.community.property.model;

/**
 * <b> 首页公告 </b>
 */

public class Announcement {
    /**
     * 公告标题
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
