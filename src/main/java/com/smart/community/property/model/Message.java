/*
 * Read-only message record. Its type is an int code, unlike the String fields, and nothing here
 * limits its range.
 */
package com.smart.community.property.model;

/**
 * <b> 消息 </b>
 */

public class Message {
    /**
     * 消息ID
     */
    private String id;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息类型
     */
    private int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
