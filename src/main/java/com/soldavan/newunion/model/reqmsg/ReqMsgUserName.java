/*
 * Username-change request. Old and new names both travel, new after old, as four String parameters
 * that the compiler cannot tell apart.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 修改用户名（XL0352）
 */
public class ReqMsgUserName implements Serializable {

    private String token;
    private String userId;
    private String oldUserName;
    private String newUserName;

    public ReqMsgUserName(String token, String userId, String oldUserName, String newUserName) {
        this.token = token;
        this.userId = userId;
        this.oldUserName = oldUserName;
        this.newUserName = newUserName;
    }
}
