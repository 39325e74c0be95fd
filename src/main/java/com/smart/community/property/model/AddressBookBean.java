/*
 * Holds one page of address-book entries. count, page and num describe the paging, and datas
 * carries the entries, each a DataListBean of public fields.
 */
package com.smart.community.property.model;

import java.util.List;

/**
 * <b> 通讯录信息 </b>
 */

public class AddressBookBean {
    /**
     * 总条数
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
     * 通讯录信息
     */
    public List<DataListBean> datas;

    /**
     * Every field is a String, id included, so nothing here parses or checks numbers.
     */
    public static class DataListBean {
        /**
         * id
         */
        public String id;
        /**
         * 部门
         */
        public String dept;
        /**
         * 职务
         */
        public String post;
        /**
         * 电话
         */
        public String phone;
        /**
         * 名字
         */
        public String name;
        /**
         * 头像
         */
        public String icon;
    }
}
