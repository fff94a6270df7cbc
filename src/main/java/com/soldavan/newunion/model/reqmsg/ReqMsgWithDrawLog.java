/*
 * Paged withdrawal-record request holding token, user id, and page size and index as text such as
 * "10" and "1".
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 提现记录分页（XL0421）
 */
public class ReqMsgWithDrawLog implements Serializable {

    private String token;
    private String userId;
    private String pageSize;
    private String pageIndex;

    public ReqMsgWithDrawLog(String token, String userId, String pageSize, String pageIndex) {
        this.token = token;
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
