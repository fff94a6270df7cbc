/*
 * Password-reset request carrying phone number, verification code, and the old and new passwords;
 * unlike most bodies here, it has no token or user id.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 重置登录密码（XL0210）
 */
public class ReqMsgPassword implements Serializable {

    private String phone;
    private String randomCode;
    private String oldPassword;
    private String newPassword;

    public ReqMsgPassword(String phone, String randomCode, String oldPassword, String newPassword) {
        this.phone = phone;
        this.randomCode = randomCode;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
