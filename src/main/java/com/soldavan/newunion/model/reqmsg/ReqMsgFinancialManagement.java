/*
 * Paged collection-detail request; paging and status all travel as Strings, and the empty status
 * is a real value, not a missing one.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Paged query of the collection details (XL0320); status "2" received, "1" pending, "" all.
 */
public class ReqMsgFinancialManagement implements Serializable {

	private String token;
	private String userId;
	private String pageSize;
	private String pageIndex;
	private String status;

	public ReqMsgFinancialManagement(String token, String userId, String pageSize, String pageIndex, String status) {
		this.token = token;
		this.userId = userId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.status = status;
	}
}
