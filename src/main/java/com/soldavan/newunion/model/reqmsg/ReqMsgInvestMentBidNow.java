/*
 * Carries an immediate investment order: the investor (token, user id and name), the borrow id and
 * amount, plus optional reward, password and cash coupon values. Four constructors build it in
 * layers, each taking the previous one's parameters and adding more. The eight- and nine-argument
 * ones set investPWD only together with a non-null hasPWD. redAmount starts as "0" and no
 * constructor changes it.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

public class ReqMsgInvestMentBidNow implements Serializable {
	
	private String token;
	private String userId;
	private String userName;
	private String borrowId;
	private String amount;
	private String awardId;
	private String hasPWD;
	private String investPWD;
	private String cashCouponId;
	/**
	 * The only field with a non-null default; it stays "0" unless setRedAmount is called.
	 */
	private String redAmount = "0";
	
	/**
	 * Leaves every field except redAmount null for setters to fill.
	 */
	public ReqMsgInvestMentBidNow(){
		
	}

	/**
	 * @param token
	 * @param userId
	 * @param userName
	 * @param borrowId
	 * @param amount
	 */
	public ReqMsgInvestMentBidNow(String token, String userId, String userName,
			String borrowId, String amount) {
		super();
		this.token = token;
		this.userId = userId;
		this.userName = userName;
		this.borrowId = borrowId;
		this.amount = amount;
	}
	/**福利
	 * @param token
	 * @param userId
	 * @param userName
	 * @param borrowId
	 * @param amount
	 * @param awardId
	 */
	public ReqMsgInvestMentBidNow(String token, String userId, String userName,
			String borrowId, String amount, String awardId) {
		super();
		this.token = token;
		this.userId = userId;
		this.userName = userName;
		this.borrowId = borrowId;
		this.amount = amount;
		// Stored as given, so a null awardId leaves the field null.
		this.awardId = awardId;
	}
	
	/**
	 * 安全密码
	 * @param token
	 * @param userId
	 * @param userName
	 * @param borrowId
	 * @param amount
	 * @param awardId
	 * @param hasPWD
	 * @param investPWD
	 */
	public ReqMsgInvestMentBidNow(String token, String userId, String userName,
			String borrowId, String amount, String awardId, String hasPWD,String investPWD) {
		super();
		this.token = token;
		this.userId = userId;
		this.userName = userName;
		this.borrowId = borrowId;
		this.amount = amount;
		// With a null awardId the field keeps its default of null, so the result matches a plain
		// assignment.
		if(awardId!=null){
			this.awardId = awardId;
		}
		// investPWD is copied only when hasPWD is non-null; e.g. hasPWD=null with investPWD="123"
		// leaves both fields null.
		if(hasPWD!=null){
			this.hasPWD = hasPWD;
			this.investPWD = investPWD;
		}
	}
	
	/**
	 * 安全密码、现金券
	 * @param token
	 * @param userId
	 * @param userName
	 * @param borrowId
	 * @param amount
	 * @param awardId
	 * @param hasPWD
	 * @param investPWD
	 * @param cashCouponId	现金券id
	 */
	public ReqMsgInvestMentBidNow(String token, String userId, String userName,
			String borrowId, String amount, String awardId, String hasPWD,String investPWD,String cashCouponId) {
		super();
		this.token = token;
		this.userId = userId;
		this.userName = userName;
		this.borrowId = borrowId;
		this.amount = amount;
		if(awardId!=null){
			this.awardId = awardId;
		}
		if(hasPWD!=null){
			this.hasPWD = hasPWD;
			this.investPWD = investPWD;
		}
		// Copied without a null check, unlike hasPWD and investPWD above.
		this.cashCouponId = cashCouponId;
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
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getBorrowId() {
		return borrowId;
	}
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAwardId() {
		return awardId;
	}
	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}
	public String getHasPWD() {
		return hasPWD;
	}
	public void setHasPWD(String hasPWD) {
		this.hasPWD = hasPWD;
	}
	public String getInvestPWD() {
		return investPWD;
	}
	public void setInvestPWD(String investPWD) {
		this.investPWD = investPWD;
	}
	
	public String getCashCouponId() {
		return cashCouponId;
	}

	public void setCashCouponId(String cashCouponId) {
		this.cashCouponId = cashCouponId;
	}
	
	

	public String getRedAmount() {
		return redAmount;
	}

	public void setRedAmount(String redAmount) {
		this.redAmount = redAmount;
	}

	@Override
	public String toString() {
		// Prints all ten fields, redAmount included even when it still holds its "0" default.
		return "ReqMsgInvestMentBidNow [token=" + token + ", userId=" + userId
				+ ", userName=" + userName + ", borrowId=" + borrowId
				+ ", amount=" + amount + ", awardId=" + awardId + ", hasPWD="
				+ hasPWD + ", investPWD=" + investPWD + ", cashCouponId="
				+ cashCouponId + ", redAmount=" + redAmount + "]";
	}

	
}
