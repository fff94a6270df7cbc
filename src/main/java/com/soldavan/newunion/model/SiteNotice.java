/*
 * Holds one message row of the list as text, filled field by field through setters; id identifies
 * the message and can be passed as the id of ReqMsgSiteNoticeDetail to fetch its detail.
 */
package com.soldavan.newunion.model;

/**
 * One site message (站内短信) of the list.
 */
public class SiteNotice {

	private String id;
	/**
	 * Send time as the server wrote it, with no parsing here.
	 */
	private String sendTime;
	private String sender;
	private String mailTitle;
	private String mailStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getMailTitle() {
		return mailTitle;
	}

	public void setMailTitle(String mailTitle) {
		this.mailTitle = mailTitle;
	}

	public void setMailStatus(String mailStatus) {
		this.mailStatus = mailStatus;
	}
}
