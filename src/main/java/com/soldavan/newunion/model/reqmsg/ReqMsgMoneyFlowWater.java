/*
 * Shared paged body for three record lists that differ only in the request code; it holds token,
 * user id, and page size and index as text.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Paged query of a user's records: money flow (XL0310), reward log (XL1400), points log (XL0380).
 */
public class ReqMsgMoneyFlowWater implements Serializable {

	private String token;
	private String userId;
	private String pageSize;
	private String pageIndex;

	public ReqMsgMoneyFlowWater(String token, String userId, String pageSize, String pageIndex) {
		this.token = token;
		this.userId = userId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}
}
