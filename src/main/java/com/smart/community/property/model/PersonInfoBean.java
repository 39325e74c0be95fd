package com.smart.community.property.model;

/**
 * <b> 个人信息 </b>
 */

public class PersonInfoBean {
    /**
     * id
     */
    public String id;

    /**
     * 电话
     */
    public String phone;

    /**
     * 用户名
     */
    public String name;

    /**
     * 部门
     */
    public String dept;

    /**
     * 职位
     */
    public String post;

    /**
     * 公司名
     */
    public String companyName;

    /**
     * 头像
     */
    public String icon;
}
