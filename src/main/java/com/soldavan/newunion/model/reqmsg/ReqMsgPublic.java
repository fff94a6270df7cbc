/*
 * Minimal body naming the logged-in user by token and user id, for requests that need nothing
 * more.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 公共请求：token 和用户编号
 */
public class ReqMsgPublic implements Serializable {

    private String token;
    private String userId;

    public ReqMsgPublic(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }
}
