/*
 * Holds one page of messages. count, page and num give the paging, and datas holds the items, each
 * a DatasBean whose readStatus and msgType are raw ints.
 */
package com.smart.community.property.model;

import java.util.List;

/**
 * 消息列表
 */

public class MessageSwipeBean {

    /**
     * 总条数  数据
     */
    public int count;
    /**
     * 页码
     */
    public int page;
    /**
     * 每页条数
     */
    public int num;
    /**
     * 消息列表 数据
     */
    public List<DatasBean> datas;

    /**
     * day, time and createTime are all kept as strings; nothing here parses or orders them.
     */
    public static class DatasBean {
        /**
         * 消息id
         */
        public String msgId;
        /**
         * 消息标题
         */
        public String title;
        /**
         * 消息推送时间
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
    }
}
