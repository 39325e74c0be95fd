package com.smart.community.property.model;

/**
 * <b> 消息权限 </b>
 */

public class MessageLimitBean {
    /**
     * 消息权限
     */
    public int id;
    /**
     * 名称
     */
    public String name;
    /**
     * 权限是否被选中
     */
    public boolean isSelect = false;
}
