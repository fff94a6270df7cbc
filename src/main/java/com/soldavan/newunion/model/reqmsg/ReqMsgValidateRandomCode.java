/*
 * Verification-code check body pairing a phone number with the code; it carries no token.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 校验验证码（XL0120）
 */
public class ReqMsgValidateRandomCode implements Serializable {

    private String phone;
    private String randomCode;

    public ReqMsgValidateRandomCode(String phone, String randomCode) {
        this.phone = phone;
        this.randomCode = randomCode;
    }
}
