/*
 * Holds the settings of one automatic-bid rule as twelve strings. It only carries them: nothing
 * here parses, checks or relates the values, so a start greater than its end, or a non-numeric
 * amount, passes through untouched. Because it is Serializable, the whole rule can be written and
 * read back through Java serialization.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

public class Automaticbid implements Serializable {
	private String usableSum;// 可用资金
	private String bidAmountType;// 投资类别
	private String bidAmount;// 单笔投资额
	private String bidAmountPer;// 单笔投资额占比
	private String refundType;// 资金保留类型
	private String deallineStart;// 最小借款期限
	private String deallineEnd;// 最大借款期限
	private String rateStart;// 最小借款利率
	private String rateEnd;// 最大借款利率
	private String bidType;// 自动投标类型
	private String beginDate;// 投标开始时间
	private String endDate;// 投标结束时间
	
	
	/**
	 * Leaves every field null, so the fields can be filled one by one through the setters.
	 */
	public Automaticbid(){
		
	}
	
	/**
	 * Takes all twelve values by position in field order; every parameter is a String, so swapping
	 * two of them, say rateStart and rateEnd, compiles without error and stores each in the
	 * other's field.
	 */
	public Automaticbid(String usableSum, String bidAmountType,
			String bidAmount, String bidAmountPer, String refundType,
			String deallineStart, String deallineEnd, String rateStart,
			String rateEnd, String bidType, String beginDate, String endDate) {
		super();
		this.usableSum = usableSum;
		this.bidAmountType = bidAmountType;
		this.bidAmount = bidAmount;
		this.bidAmountPer = bidAmountPer;
		this.refundType = refundType;
		this.deallineStart = deallineStart;
		this.deallineEnd = deallineEnd;
		this.rateStart = rateStart;
		this.rateEnd = rateEnd;
		this.bidType = bidType;
		this.beginDate = beginDate;
		this.endDate = endDate;
	}

	public String getUsableSum() {
		return usableSum;
	}

	public void setUsableSum(String usableSum) {
		this.usableSum = usableSum;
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

	public String getDeallineStart() {
		return deallineStart;
	}

	public void setDeallineStart(String deallineStart) {
		this.deallineStart = deallineStart;
	}

	public String getDeallineEnd() {
		return deallineEnd;
	}

	public void setDeallineEnd(String deallineEnd) {
		this.deallineEnd = deallineEnd;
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

	/**
	 * Lists every field in declaration order and prints null for any unset one, e.g. "Automaticbid
	 * [usableSum=null, bidAmountType=null, ...]" for an object from the no-arg constructor.
	 */
	@Override
	public String toString() {
		return "Automaticbid [usableSum=" + usableSum + ", bidAmountType="
				+ bidAmountType + ", bidAmount=" + bidAmount
				+ ", bidAmountPer=" + bidAmountPer + ", refundType="
				+ refundType + ", deallineStart=" + deallineStart
				+ ", deallineEnd=" + deallineEnd + ", rateStart=" + rateStart
				+ ", rateEnd=" + rateEnd + ", bidType=" + bidType
				+ ", beginDate=" + beginDate + ", endDate=" + endDate + "]";
	}
	
}
