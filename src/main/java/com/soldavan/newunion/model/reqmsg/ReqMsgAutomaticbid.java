/*
 * Holds the settings of an automatic bid as plain strings: on/off status, amount mode with both a
 * fixed amount and a percentage, refund type, term and rate ranges, bid type and a date range. The
 * no-argument constructor leaves every field null for setters to fill. The fourteen-argument
 * constructor fills every field except autoBidid, which stays null, and the fifteen-argument one
 * also sets autoBidid. No value is checked or converted, so ranges may arrive reversed or empty
 * and are kept as given. toString lists all fifteen fields.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

public class ReqMsgAutomaticbid implements Serializable {
	
	private String token;
	private String userId;
	private String bidStatus;      //	竞价开关
	/**
	 * Both bidAmount and bidAmountPer are kept whatever bidAmountType holds; nothing clears the
	 * one that the chosen mode does not use.
	 */
	private String bidAmountType;	//竞价方式(固定，比例)
	private String bidAmount;		//金额
	private String bidAmountPer;	//比例
	private String refundType;
	/**
	 * The term and rate bounds are plain strings, so nothing enforces that a start does not exceed
	 * its end or that either parses as a number.
	 */
	private String deadlineStart;	//借款期限下限
	private String deadlineEnd;		//借款期限上限
	private String rateStart;		//竞价利率
	private String rateEnd;		//竞价利率
	private String bidType;		//	竞价方式
	private String beginDate;		//日期
	private String endDate;		//日期
	
	/**
	 * Null after the no-argument or fourteen-argument constructor; only the fifteen-argument
	 * constructor or setAutoBidid sets it.
	 */
	private String autoBidid;		//单条竞价编号
	
	/**
	 * Leaves every field null so the request can be filled through setters.
	 */
	public ReqMsgAutomaticbid(){
		
	}
	
	/**
	 * Copies all fourteen settings as given, nulls included, and leaves autoBidid null.
	 */
	public ReqMsgAutomaticbid(String token, String userId, String bidStatus,
			String bidAmountType, String bidAmount, String bidAmountPer,
			String refundType, String deadlineStart, String deadlineEnd,
			String rateStart, String rateEnd, String bidType,
			String beginDate, String endDate) {
		super();
		this.token = token;
		this.userId = userId;
		this.bidStatus = bidStatus;
		this.bidAmountType = bidAmountType;
		this.bidAmount = bidAmount;
		this.bidAmountPer = bidAmountPer;
		this.refundType = refundType;
		this.deadlineStart = deadlineStart;
		this.deadlineEnd = deadlineEnd;
		this.rateStart = rateStart;
		this.rateEnd = rateEnd;
		this.bidType = bidType;
		this.beginDate = beginDate;
		this.endDate = endDate;
	}
	
	/**
	 * @param token
	 * @param userId
	 * @param bidStatus
	 * @param bidAmountType
	 * @param bidAmount
	 * @param bidAmountPer
	 * @param refundType
	 * @param deadlineStart
	 * @param deadlineEnd
	 * @param rateStart
	 * @param rateEnd
	 * @param bidType
	 * @param beginDate
	 * @param endDate
	 * @param autoBidid		-->单条竞价编号
	 */
	public ReqMsgAutomaticbid(String token, String userId, String bidStatus,
			String bidAmountType, String bidAmount, String bidAmountPer,
			String refundType, String deadlineStart, String deadlineEnd,
			String rateStart, String rateEnd, String bidType,
			String beginDate, String endDate,String autoBidid) {
		super();
		this.token = token;
		this.userId = userId;
		this.bidStatus = bidStatus;
		this.bidAmountType = bidAmountType;
		this.bidAmount = bidAmount;
		this.bidAmountPer = bidAmountPer;
		this.refundType = refundType;
		this.deadlineStart = deadlineStart;
		this.deadlineEnd = deadlineEnd;
		this.rateStart = rateStart;
		this.rateEnd = rateEnd;
		this.bidType = bidType;
		this.beginDate = beginDate;
		this.endDate = endDate;
		// This assignment is the only difference from the fourteen-argument constructor.
		this.autoBidid = autoBidid;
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
	public String getBidStatus() {
		return bidStatus;
	}
	public void setBidStatus(String bidStatus) {
		this.bidStatus = bidStatus;
	}
	public String getBidAmountType() {
		return bidAmountType;
	}
	public void setBidAmountType(String bidAmountType) {
		this.bidAmountType = bidAmountType;
	}
	public String getBidAmount() {
		return bidAmount;
	}
	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}
	public String getBidAmountPer() {
		return bidAmountPer;
	}
	public void setBidAmountPer(String bidAmountPer) {
		this.bidAmountPer = bidAmountPer;
	}
	public String getRefundType() {
		return refundType;
	}
	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}
	public String getDeadlineStart() {
		return deadlineStart;
	}
	public void setDeadlineStart(String deadlineStart) {
		this.deadlineStart = deadlineStart;
	}
	public String getDeadlineEnd() {
		return deadlineEnd;
	}
	public void setDeadlineEnd(String deadlineEnd) {
		this.deadlineEnd = deadlineEnd;
	}
	public String getRateStart() {
		return rateStart;
	}
	public void setRateStart(String rateStart) {
		this.rateStart = rateStart;
	}
	public String getRateEnd() {
		return rateEnd;
	}
	public void setRateEnd(String rateEnd) {
		this.rateEnd = rateEnd;
	}
	public String getBidType() {
		return bidType;
	}
	public void setBidType(String bidType) {
		this.bidType = bidType;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	
	public String getAutoBidid() {
		return autoBidid;
	}

	public void setAutoBidid(String autoBidid) {
		this.autoBidid = autoBidid;
	}

	@Override
	public String toString() {
		// Concatenates every field, so unset ones print as null; e.g. an object built with the
		// fourteen-argument constructor ends with autoBidid=null].
		return "ReqMsgAutomaticbid [token=" + token + ", userId=" + userId
				+ ", bidStatus=" + bidStatus + ", bidAmountType="
				+ bidAmountType + ", bidAmount=" + bidAmount
				+ ", bidAmountPer=" + bidAmountPer + ", refundType="
				+ refundType + ", deadlineStart=" + deadlineStart
				+ ", deadlineEnd=" + deadlineEnd + ", rateStart=" + rateStart
				+ ", rateEnd=" + rateEnd + ", bidType=" + bidType
				+ ", beginDate=" + beginDate + ", endDate=" + endDate
				+ ", autoBidid=" + autoBidid + "]";
	}

	

	
	
}
