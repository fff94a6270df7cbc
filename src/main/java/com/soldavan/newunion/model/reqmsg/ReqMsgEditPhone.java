/*
 * Phone-binding request. Old and new number are both String parameters, new first, so swapping
 * them compiles but sends the numbers the wrong way round.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 绑定手机（XL0356）
 */
public class ReqMsgEditPhone implements Serializable {

    private String token;
    private String userId;
    private String newPhone;
    private String oldPhone;
    private String randomCode;

    public ReqMsgEditPhone(String token, String userId, String newPhone, String oldPhone, String randomCode) {
        this.token = token;
        this.userId = userId;
        this.newPhone = newPhone;
        this.oldPhone = oldPhone;
        this.randomCode = randomCode;
    }
}
