/*
 * Token and user id name the bidder and borrowId the borrow; all three are set once by the
 * constructor and have no getters.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Request body of the bid check (XL0521): who bids on which borrow.
 */
public class ReqMsgBidNow implements Serializable {

	private String token;
	private String userId;
	private String borrowId;

	public ReqMsgBidNow(String token, String userId, String borrowId) {
		this.token = token;
		this.userId = userId;
		this.borrowId = borrowId;
	}
}
