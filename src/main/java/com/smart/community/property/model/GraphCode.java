/*
 * Carries a picture verification code and its session value through plain getters and setters with
 * no checks; both stay null until set.
 */
package com.smart.community.property.model;

/**
 * <b> 图片验证码 </b>
 */

public class GraphCode {
    /**
     * 图片验证码
     */
    private String validCodeImage;
    /**
     * 验证码SESSION
     */
    private String session;

    public String getValidCodeImage() {
        return validCodeImage;
    }

    public void setValidCodeImage(String validCodeImage) {
        this.validCodeImage = validCodeImage;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
