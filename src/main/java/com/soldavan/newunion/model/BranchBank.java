/*
 * Serializable record of one bank branch held as four strings, with accessors and a toString that
 * prints all four.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

public class BranchBank implements Serializable{
	private String bankClsCode;// 支行号
	private String bankCityCode;// 城市
	private String bankLName;// 联行名称
	private String bankSName; // 联行简称
	
	/**
	 * Leaves all four fields null until the setters run.
	 */
	public BranchBank() {

	}

	/**
	 * Takes the arguments in field order: class code, city code, long name, short name. All are
	 * Strings, so a swapped pair still compiles.
	 */
	public BranchBank(String bankClsCode, String bankCityCode,
			String bankLName, String bankSName) {
		this.bankClsCode = bankClsCode;
		this.bankCityCode = bankCityCode;
		this.bankLName = bankLName;
		this.bankSName = bankSName;
	}
	
	public String getBankClsCode() {
		return bankClsCode;
	}
	public void setBankClsCode(String bankClsCode) {
		this.bankClsCode = bankClsCode;
	}
	public String getBankCityCode() {
		return bankCityCode;
	}
	public void setBankCityCode(String bankCityCode) {
		this.bankCityCode = bankCityCode;
	}
	public String getBankLName() {
		return bankLName;
	}
	public void setBankLName(String bankLName) {
		this.bankLName = bankLName;
	}
	public String getBankSName() {
		return bankSName;
	}
	public void setBankSName(String bankSName) {
		this.bankSName = bankSName;
	}
	/**
	 * Prints all four fields, null ones included, e.g. "BranchBank [bankClsCode=null,
	 * bankCityCode=null, ...]".
	 */
	@Override
	public String toString() {
		return "BranchBank [bankClsCode=" + bankClsCode + ", bankCityCode="
				+ bankCityCode + ", bankLName=" + bankLName + ", bankSName="
				+ bankSName + "]";
	}
	
	
}
