package com.smart.community.property.model;

/**
 * <b> 消息列表实体类 </b>
 */

public class MessageGroupBean {
    /**
     * 消息ID
     */
    public String msgId;
    /**
     * 标题
     */
    public String title;
    /**
     * 消息时间
     */
    public String day;
    /**
     * 消息时间
     */
    public String time;
    /**
     * 消息创建时间
     */
    public String createTime;
    /**
     * 消息读取状态
     */
    public int readStatus;
    /**
     * 消息类型
     */
    public int msgType;
    /**
     * 未读个数
     */
    public int noReadCount;
}
