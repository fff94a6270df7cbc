/*
 * Paged request for one borrow's rows; the same body serves both list kinds, told apart only by
 * the request code sent with it.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Paged request for the rows of one borrow (XL0512 bid records, XL0513 repayment plan). Paging
 * is kept as Strings, for example "10" per page and page "1".
 */
public class ReqMsgInvestMentDetailList implements Serializable {

	private String borrowId;
	private String pageSize;	//每页条数
	private String pageIndex;	//当前页

	public ReqMsgInvestMentDetailList(String borrowId, String pageSize, String pageIndex) {
		this.borrowId = borrowId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}
}
