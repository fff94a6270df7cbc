/*
 * Paged recharge-record request; page size and index travel as Strings such as "10" and "1", in
 * that argument order.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 充值记录分页（XL0411）
 */
public class ReqMsgChongZhiLog implements Serializable {

    private String token;
    private String userId;
    private String pageSize;
    private String pageIndex;

    public ReqMsgChongZhiLog(String token, String userId, String pageSize, String pageIndex) {
        this.token = token;
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
