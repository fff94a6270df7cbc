/*
 * Token and user id of the account whose summary is asked for, set once by the constructor.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Query for the account summary (XL0300).
 */
public class ReqMsgAccount implements Serializable {

	private String token;
	private String userId;

	public ReqMsgAccount(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

}
