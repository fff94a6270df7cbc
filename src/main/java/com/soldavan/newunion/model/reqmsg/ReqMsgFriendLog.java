/*
 * Paged request for the invitation records, carrying the session's token and user id with page
 * size and index as text such as "10" and "1".
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Paged query of the user's invitation records (XL0900).
 */
public class ReqMsgFriendLog implements Serializable {

	private String token;
	private String userId;
	private String pageSize;
	private String pageIndex;

	public ReqMsgFriendLog(String token, String userId, String pageSize, String pageIndex) {
		this.token = token;
		this.userId = userId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}
}
