/*
 * Adds a code field to a request built by the parent constructor.
 */
package com.soldavan.newunion.model.reqmsg;

public class ReqMsgSinaPhoneCode extends ReqMsgPublic {

	private String code;

	public ReqMsgSinaPhoneCode(String msgCode, String reqMsg, String code) {
		super(msgCode, reqMsg);
		this.code = code;
	}

}
