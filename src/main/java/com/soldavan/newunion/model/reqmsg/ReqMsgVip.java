/*
 * VIP-info request; type is stored as passed, null included, next to token and user id.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * VIP information of the user (XL0620). The caller passes no type: a null one is left out.
 */
public class ReqMsgVip implements Serializable {

	private String token;
	private String userId;
	private String type;

	public ReqMsgVip(String token, String userId, String type) {
		this.token = token;
		this.userId = userId;
		this.type = type;
	}
}
