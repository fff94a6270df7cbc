/*
 * Shared paged body for three user lists that differ only in their request code; it holds token,
 * user id, and page size and index as text.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Paged query of a user's records: site messages (XL0640), red packets (XL2100), interest coupons (XL0390).
 */
public class ReqMsgSiteNotice implements Serializable {

	private String token;
	private String userId;
	private String pageSize;
	private String pageIndex;

	public ReqMsgSiteNotice(String token, String userId, String pageSize, String pageIndex) {
		this.token = token;
		this.userId = userId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}
}
