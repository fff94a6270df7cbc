/*
 * Names one message by id for the user given by token and user id, matching a SiteNotice row's id.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * One site message of the user (XL0641).
 */
public class ReqMsgSiteNoticeDetail implements Serializable {

	private String token;
	private String userId;
	private String id;

	public ReqMsgSiteNoticeDetail(String token, String userId, String id) {
		this.token = token;
		this.userId = userId;
		this.id = id;
	}
}
