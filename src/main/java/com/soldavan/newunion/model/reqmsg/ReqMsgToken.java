/*
 * Body carrying only the login token, for requests that need no user id.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 只带 token 的请求
 */
public class ReqMsgToken implements Serializable {

    private String token;

    public ReqMsgToken(String token) {
        this.token = token;
    }
}
