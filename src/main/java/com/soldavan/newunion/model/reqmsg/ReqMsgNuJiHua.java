/*
 * Carries a paged list request for a user: token and user id, page size and index, and optionally
 * a borrow status and the isNu value, all as strings. Three constructors add these in that order,
 * leaving later fields null when a shorter form is used; e.g. the four-argument form gives
 * borrowStatus=null and isNu=null. Values are kept unchecked, and toString prints all six fields.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

public class ReqMsgNuJiHua implements Serializable {
	
	private String token;
	private String userId;
	/**
	 * Stored as text; nothing checks that it parses as a number or is positive.
	 */
	private String pageSize;	//每页条数
	private String pageIndex;	//当前页
	private String borrowStatus;		//状态
	/**
	 * Set only by the six-argument constructor or setIsNu; otherwise null.
	 */
	private String isNu;
	
	public ReqMsgNuJiHua(){
		
	}
	
	/**
	 * @param token
	 * @param userId
	 * @param pageSize
	 * @param pageIndex
	 */
	public ReqMsgNuJiHua(String token, String userId, String pageSize,
			String pageIndex) {
		super();
		this.token = token;
		this.userId = userId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}
	
	
	/**
	 * @param token
	 * @param userId
	 * @param pageSize
	 * @param pageIndex
	 * @param borrowStatus
	 */
	public ReqMsgNuJiHua(String token, String userId, String pageSize,
			String pageIndex, String borrowStatus) {
		super();
		this.token = token;
		this.userId = userId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.borrowStatus = borrowStatus;
	}

	
	
	
	/**
	 * Same assignments as the five-argument form, plus isNu.
	 */
	public ReqMsgNuJiHua(String token, String userId, String pageSize,
			String pageIndex, String borrowStatus, String isNu) {
		super();
		this.token = token;
		this.userId = userId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.borrowStatus = borrowStatus;
		this.isNu = isNu;
	}

	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public String getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public String getBorrowStatus() {
		return borrowStatus;
	}

	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}

	public String getIsNu() {
		return isNu;
	}

	public void setIsNu(String isNu) {
		this.isNu = isNu;
	}

	@Override
	public String toString() {
		return "ReqMsgNuJiHua [token=" + token + ", userId=" + userId
				+ ", pageSize=" + pageSize + ", pageIndex=" + pageIndex
				+ ", borrowStatus=" + borrowStatus + ", isNu=" + isNu + "]";
	}
	
	

	
}
