/*
 * Read-only record of one identification applicant, holding personal, house and parking details as
 * Strings and exposing them only through getters. The application time is a millisecond count
 * stored as text, so callers must parse it before formatting it; state is likewise a String rather
 * than a number.
 */
package com.smart.community.property.model;

/**
 * <b> 认证申请人 </b>
 */

public class IdentificationPersonItem {
    /**
     * 认证申请ID
     */
    private String id;
    private String name;
    private String avatar;
    /**
     * 申请时间，毫秒数字符串
     */
    private String date;
    /**
     * 车位号
     */
    private String parkingSpaceNo;
    /**
     * 房屋
     */
    private String house;
    private String phone;
    /**
     * 身份证号
     */
    private String cardId;
    /**
     * 使用状态
     */
    private String state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public String getParkingSpaceNo() {
        return parkingSpaceNo;
    }

    public String getHouse() {
        return house;
    }

    public String getPhone() {
        return phone;
    }

    public String getCardId() {
        return cardId;
    }

    public String getState() {
        return state;
    }
}
