/*
 * Points-exchange request; the level goes out as text with no range check here, so any other value
 * reaches the server unchanged.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * Exchange of points for a coupon level (XL0370); level "1", "2" or "3".
 */
public class ReqMsgChooseExchangeLevel implements Serializable {

	private String token;
	private String userId;
	private String exchangeLevel;

	public ReqMsgChooseExchangeLevel(String token, String userId, String exchangeLevel) {
		this.token = token;
		this.userId = userId;
		this.exchangeLevel = exchangeLevel;
	}
}
