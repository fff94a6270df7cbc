/*
 * Email-binding request: the new address and its verification code are kept as given, and
 * StringUtil.isEmail is not applied here.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 绑定邮箱（XL0353）
 */
public class ReqMsgEditEmail implements Serializable {

    private String token;
    private String userId;
    private String email;
    private String randomCode;

    public ReqMsgEditEmail(String token, String userId, String email, String randomCode) {
        this.token = token;
        this.userId = userId;
        this.email = email;
        this.randomCode = randomCode;
    }
}
