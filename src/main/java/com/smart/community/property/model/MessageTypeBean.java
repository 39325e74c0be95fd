package com.smart.community.property.model;

/**
 * <b> 消息类型 </b>
 */

public class MessageTypeBean {
    /**
     * 消息类型ID
     */
    public String id;
    /**
     * 消息名称
     */
    public String name;
    /**
     * 是否被选中
     */
    public boolean isSelect = false;
}
