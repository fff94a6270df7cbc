/*
 * Paged announcement request holding only page size and index as text, for example "10" and "1".
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Paged query of the announcements (XL0630); needs no login.
 */
public class ReqMsgNoticeList implements Serializable {

	private String pageSize;
	private String pageIndex;

	public ReqMsgNoticeList(String pageSize, String pageIndex) {
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}
}
