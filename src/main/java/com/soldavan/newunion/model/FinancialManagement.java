/*
 * Serializable record of one investment holding, kept as eleven strings with plain accessors and a
 * toString. Three constructors fill none, six or all eleven fields. isNewUserBorrow starts as an
 * empty string rather than null, so its value depends on which constructor ran.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

public class FinancialManagement implements Serializable {

	private String borrowId;
	private String borrowTitle;
	private String recivedPrincipal;
	private String apr;
	private String recivedInterest;
	private String repayDate;
	private String borrowStatus;
	private String bidType;// 散标类别
	private String progress;// 到期提示文本
	private String isAddAward;// 知道了按钮
	/**
	 * The initializer runs before every constructor body. The no-arg and six-argument constructors
	 * therefore keep "" here, while the eleven-argument one overwrites it with whatever is passed,
	 * null included.
	 */
	private String isNewUserBorrow = "";
	
	public FinancialManagement(){

	}
	
	/**
	 * Fills the first six fields only; borrowStatus, bidType, progress and isAddAward stay null,
	 * and isNewUserBorrow stays "".
	 */
	public FinancialManagement(String borrowId, String borrowTitle,
			String recivedPrincipal, String apr, String recivedInterest,
			String repayDate) {
		super();
		this.borrowId = borrowId;
		this.borrowTitle = borrowTitle;
		this.recivedPrincipal = recivedPrincipal;
		this.apr = apr;
		this.recivedInterest = recivedInterest;
		this.repayDate = repayDate;
	}

	/**
	 * Sets all eleven fields by position in declaration order; every parameter is a String, so
	 * swapped arguments compile unnoticed.
	 */
	public FinancialManagement(String borrowId, String borrowTitle,
			String recivedPrincipal, String apr, String recivedInterest,
			String repayDate, String borrowStatus, String bidType,
			String progress, String isAddAward, String isNewUserBorrow) {
		super();
		this.borrowId = borrowId;
		this.borrowTitle = borrowTitle;
		this.recivedPrincipal = recivedPrincipal;
		this.apr = apr;
		this.recivedInterest = recivedInterest;
		this.repayDate = repayDate;
		this.borrowStatus = borrowStatus;
		this.bidType = bidType;
		this.progress = progress;
		this.isAddAward = isAddAward;
		this.isNewUserBorrow = isNewUserBorrow;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getRecivedPrincipal() {
		return recivedPrincipal;
	}

	public void setRecivedPrincipal(String recivedPrincipal) {
		this.recivedPrincipal = recivedPrincipal;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getRecivedInterest() {
		return recivedInterest;
	}

	public void setRecivedInterest(String recivedInterest) {
		this.recivedInterest = recivedInterest;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public String getBorrowStatus() {
		return borrowStatus;
	}

	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}

	public String getBidType() {
		return bidType;
	}

	public void setBidType(String bidType) {
		this.bidType = bidType;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getIsAddAward() {
		return isAddAward;
	}

	public void setIsAddAward(String isAddAward) {
		this.isAddAward = isAddAward;
	}

	public String getIsNewUserBorrow() {
		return isNewUserBorrow;
	}

	public void setIsNewUserBorrow(String isNewUserBorrow) {
		this.isNewUserBorrow = isNewUserBorrow;
	}

	/**
	 * Prints every field in declaration order. After the six-argument constructor the output ends
	 * "isAddAward=null, isNewUserBorrow=]": the empty default shows as nothing, while the other
	 * unset fields show null.
	 */
	@Override
	public String toString() {
		return "FinancialManagement [borrowId=" + borrowId + ", borrowTitle="
				+ borrowTitle + ", recivedPrincipal=" + recivedPrincipal
				+ ", apr=" + apr + ", recivedInterest=" + recivedInterest
				+ ", repayDate=" + repayDate + ", borrowStatus=" + borrowStatus
				+ ", bidType=" + bidType + ", progress=" + progress
				+ ", isAddAward=" + isAddAward + ", isNewUserBorrow="
				+ isNewUserBorrow + "]";
	}

	
}
