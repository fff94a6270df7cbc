/*
 * Serializable coupon entry: id, amount and expiry as strings, plus a double investSum and an int
 * redAmount that default to 0.0 and 0.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

public class HongBaoItem implements Serializable{
	private String xjqId; // 优惠券编号 使用时必需项
	private String couponAmount; // 优惠卷金额 使用时必需项
	private String xjqEndtime; // 到期时间
	private double investSum; //投资金额
	
	private int redAmount = 0; // 红包总额
	public HongBaoItem() {

	}

	/**
	 * Leaves investSum at 0.0 and redAmount at 0; the four-argument form below also sets
	 * investSum.
	 */
	public HongBaoItem(String xjqId, String couponAmount, String xjqEndtime) {
		this.xjqId = xjqId;
		this.couponAmount = couponAmount;
		this.xjqEndtime = xjqEndtime;
	}

	public HongBaoItem(String xjqId, String couponAmount, String xjqEndtime, double investSum) {
		this.xjqId = xjqId;
		this.couponAmount = couponAmount;
		this.xjqEndtime = xjqEndtime;
		this.investSum = investSum;
	}


	public String getXjqId() {
		return xjqId;
	}

	public void setXjqId(String xjqId) {
		this.xjqId = xjqId;
	}

	public String getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public String getXjqEndtime() {
		return xjqEndtime;
	}

	public void setXjqEndtime(String xjqEndtime) {
		this.xjqEndtime = xjqEndtime;
	}

	public double getInvestSum() {
		return investSum;
	}

	public void setInvestSum(double investSum) {
		this.investSum = investSum;
	}

	public int getRedAmount() {
		return redAmount;
	}

	public void setRedAmount(int redAmount) {
		this.redAmount = redAmount;
	}

	/**
	 * The double is appended through string concatenation, so an investSum of 100 prints as
	 * "100.0" and an unset one as "0.0".
	 */
	@Override
	public String toString() {
		return "HongBaoItem [xjqId=" + xjqId + ", couponAmount=" + couponAmount
				+ ", xjqEndtime=" + xjqEndtime + ", investSum=" + investSum
				+ ", redAmount=" + redAmount + "]";
	}
}
