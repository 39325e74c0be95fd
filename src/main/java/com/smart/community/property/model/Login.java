/*
 * Holds a login result. The token can be read and replaced, while the admin and
 * must-modify-password flags can only be set, since the class has no getter for either.
 */
package com.smart.community.property.model;

/**
 * <b> 登录结果 </b>
 */

public class Login {
    /**
     * 登录令牌
     */
    private String token;
    /**
     * 是否管理员
     */
    private boolean admin;
    /**
     * 是否必须修改密码
     */
    private boolean mustModifyPwd;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setMustModifyPwd(boolean mustModifyPwd) {
        this.mustModifyPwd = mustModifyPwd;
    }
}
