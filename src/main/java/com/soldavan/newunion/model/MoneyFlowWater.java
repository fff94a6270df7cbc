/*
 * Holds one money-flow row as text. Every value, amounts included, is a String kept as received,
 * filled through setters and read back through getters, so nothing here parses, sums or checks it.
 */
package com.soldavan.newunion.model;

/**
 * One money-flow row (资金流水); the reward log reuses it.
 */
public class MoneyFlowWater {

	private String id;
	/**
	 * Raw time text; StringUtil.formatDate or formatTime can reshape it, and they return it
	 * unchanged when it is no date.
	 */
	private String recordTime;
	private String income;
	private String spending;
	private String usableSum;
	private String remarks;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getSpending() {
		return spending;
	}

	public void setSpending(String spending) {
		this.spending = spending;
	}

	public String getUsableSum() {
		return usableSum;
	}

	public void setUsableSum(String usableSum) {
		this.usableSum = usableSum;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
