/*
 * Real-name request; name, id number and type are kept as given, with no check of the type or the
 * id format here.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 实名认证（XL0351），type 为 china 或 other
 */
public class ReqMsgRealName implements Serializable {

    private String token;
    private String userId;
    private String realName;
    private String idNo;
    private String type;

    public ReqMsgRealName(String token, String userId, String realName, String idNo, String type) {
        this.token = token;
        this.userId = userId;
        this.realName = realName;
        this.idNo = idNo;
        this.type = type;
    }
}
