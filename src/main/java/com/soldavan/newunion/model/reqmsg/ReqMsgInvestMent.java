/*
 * Carries the paging and filter values for a listing request as strings: menu code, page size and
 * index, bid type, borrow status and a new-user flag. The five-argument constructor leaves
 * isNewUserBorrow at its empty-string default, while the six-argument one copies the caller's
 * value, which may be null. toString prints all six fields.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

public class ReqMsgInvestMent implements Serializable {
	
	private String menu;			//menu码(标分类)
	/**
	 * Page size and index are text; no range or number check is made, so a value such as "0" or
	 * "abc" is kept unchanged.
	 */
	private String pageSize;		//每页条数
	private String pageIndex;		//当前页数
	private String bidType;		//标的类型
	private String borrowStatus;	//借款状态
	/**
	 * Defaults to an empty string rather than null, so after the five-argument or no-argument
	 * constructor getIsNewUserBorrow returns "".
	 */
	private String isNewUserBorrow = "";
	
	public ReqMsgInvestMent(){
		
	}
	
	/**
	 * @param menu
	 * @param pageSize
	 * @param pageIndex
	 * @param bidType
	 * @param borrowStatus
	 */
	public ReqMsgInvestMent(String menu, String pageSize, String pageIndex,
			String bidType, String borrowStatus) {
		super();
		this.menu = menu;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.bidType = bidType;
		this.borrowStatus = borrowStatus;
	}
	
	/**
	 * 有新手标时用这个构造
	 * @param menu
	 * @param pageSize
	 * @param pageIndex
	 * @param bidType
	 * @param borrowStatus
	 * @param isNewBiao
	 */
	public ReqMsgInvestMent(String menu, String pageSize, String pageIndex,
			String bidType, String borrowStatus,String isNewBiao) {
		super();
		this.menu = menu;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.bidType = bidType;
		this.borrowStatus = borrowStatus;
		// Overwrites the empty default; passing null here leaves the field null.
		this.isNewUserBorrow = isNewBiao;
	}

	public String getMenu() {
		return menu;
	}
	public void setMenu(String menu) {
		this.menu = menu;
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
	public String getBidType() {
		return bidType;
	}
	public void setBidType(String bidType) {
		this.bidType = bidType;
	}
	public String getBorrowStatus() {
		return borrowStatus;
	}
	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}
	
	public String getIsNewUserBorrow() {
		return isNewUserBorrow;
	}

	public void setIsNewUserBorrow(String isNewBiao) {
		this.isNewUserBorrow = isNewBiao;
	}

	@Override
	public String toString() {
		return "ReqMsgInvestMent [menu=" + menu + ", pageSize=" + pageSize
				+ ", pageIndex=" + pageIndex + ", bidType=" + bidType
				+ ", borrowStatus=" + borrowStatus + ", isNewUserBorrow="
				+ isNewUserBorrow + "]";
	}

	
}
