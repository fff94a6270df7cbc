/*
 * Code-sending request holding both phone and email; type decides which of the two applies, and
 * both fields travel either way.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 发送手机或邮箱验证码（type 0 手机，1 邮箱）
 */
public class ReqMsgSendPhone implements Serializable {

    private String phone;
    private String email;
    private String type;

    public ReqMsgSendPhone(String phone, String email, String type) {
        this.phone = phone;
        this.email = email;
        this.type = type;
    }
}
