/*
 * Single-field body naming a borrow by its id, shared by every request that needs only that id.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Request body naming one borrow, e.g. for its detail (XL0510, XL0511).
 */
public class ReqMsgInvestMentDetail implements Serializable {

	private String borrowId;

	public ReqMsgInvestMentDetail(String borrowId) {
		this.borrowId = borrowId;
	}
}
