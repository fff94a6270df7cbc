/*
 * Serializable holder for one coupon entry, made of string fields plus an int total, with
 * accessors and a toString. The seven-argument constructor fills the coupon fields; investSum and
 * redAmount are only reached through their setters.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

public class HomeBao implements Serializable{
	private String id;
	private String beginTime;
	private String endTime;
	private String couponAmount;
	private String kbidType;
	private String couponDesc;
	private String awardflag;
	private String investSum; // 投资金额

	/**
	 * The only int field, so it defaults to 0 and never reads as null, unlike the strings around
	 * it.
	 */
	private int redAmount = 0; // 红包总额


	public HomeBao(){
		
	}
	
	/**
	 * Takes seven strings in field order; investSum stays null and redAmount stays 0.
	 */
	public HomeBao(String id, String beginTime, String endTime, String couponAmount,
				   String kbidType, String couponDesc, String awardflag){
		this.id = id;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.couponAmount = couponAmount;
		this.kbidType = kbidType;
		this.couponDesc = couponDesc;
		this.awardflag = awardflag;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public String getKbidType() {
		return kbidType;
	}

	public void setKbidType(String kbidType) {
		this.kbidType = kbidType;
	}

	public String getCouponDesc() {
		return couponDesc;
	}

	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}

	public String getAwardflag() {
		return awardflag;
	}

	public void setAwardflag(String awardflag) {
		this.awardflag = awardflag;
	}

	public String getInvestSum() {
		return investSum;
	}

	public void setInvestSum(String investSum) {
		this.investSum = investSum;
	}

	public int getRedAmount() {
		return redAmount;
	}

	public void setRedAmount(int redAmount) {
		this.redAmount = redAmount;
	}

	/**
	 * Prints all nine fields; an object from the seven-argument constructor ends with
	 * "investSum=null, redAmount=0]".
	 */
	@Override
	public String toString() {
		return "HomeBao [id=" + id + ", beginTime=" + beginTime + ", endTime="
				+ endTime + ", couponAmount=" + couponAmount + ", kbidType="
				+ kbidType + ", couponDesc=" + couponDesc + ", awardflag="
				+ awardflag + ", investSum=" + investSum + ", redAmount="
				+ redAmount + "]";
	}
}
