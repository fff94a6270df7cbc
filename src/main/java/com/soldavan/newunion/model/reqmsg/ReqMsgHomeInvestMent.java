/*
 * Home-page project query; menu, page size and page index are all text passed through as given,
 * and it carries no login values.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Query for the home page's projects (XL0500).
 */
public class ReqMsgHomeInvestMent implements Serializable {

	private String menu;
	private String pageSize;
	private String pageIndex;

	public ReqMsgHomeInvestMent(String menu, String pageSize, String pageIndex) {
		this.menu = menu;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

}
