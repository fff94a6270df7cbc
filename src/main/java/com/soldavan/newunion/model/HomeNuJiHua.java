/*
 * Bundles three entries, each an id plus two strings, into one object with numbered accessors and
 * a toString. The fields carry no logic, and both the constructor and toString walk the entries in
 * the order 1, 2, 3. The class does not implement Serializable.
 */
package com.soldavan.newunion.model;

public class HomeNuJiHua {
	
	/**
	 * These fields have package access, so classes in this package can read and write them without
	 * going through the accessors.
	 */
	String id_1;
	String investment_item4_1_tv;
	String investment_item4_1_tv_2;
	
	String id_2;
	String investment_item4_2_tv;
	String investment_item4_2_tv_2;
	
	/**
	 * The third entry's second string ends in _tv_3, not _tv_2; its getter, setter and toString
	 * label use that same suffix.
	 */
	String id_3;
	String investment_item4_3_tv;
	String investment_item4_3_tv_3;
	
	
	
	
	public HomeNuJiHua() {

	}

	/**
	 * Takes nine strings: id, first text and second text for entry 1, then the same for entry 2
	 * and entry 3. All are Strings, so an argument placed one slot off compiles without error.
	 */
	public HomeNuJiHua(String id_1, String investment_item4_1_tv,
			String investment_item4_1_tv_2, String id_2,
			String investment_item4_2_tv, String investment_item4_2_tv_2,
			String id_3, String investment_item4_3_tv,
			String investment_item4_3_tv_3) {
		this.id_1 = id_1;
		this.investment_item4_1_tv = investment_item4_1_tv;
		this.investment_item4_1_tv_2 = investment_item4_1_tv_2;
		this.id_2 = id_2;
		this.investment_item4_2_tv = investment_item4_2_tv;
		this.investment_item4_2_tv_2 = investment_item4_2_tv_2;
		this.id_3 = id_3;
		this.investment_item4_3_tv = investment_item4_3_tv;
		this.investment_item4_3_tv_3 = investment_item4_3_tv_3;
	}

	public String getId_1() {
		return id_1;
	}
	public void setId_1(String id_1) {
		this.id_1 = id_1;
	}
	public String getInvestment_item4_1_tv() {
		return investment_item4_1_tv;
	}
	public void setInvestment_item4_1_tv(String investment_item4_1_tv) {
		this.investment_item4_1_tv = investment_item4_1_tv;
	}
	public String getInvestment_item4_1_tv_2() {
		return investment_item4_1_tv_2;
	}
	public void setInvestment_item4_1_tv_2(String investment_item4_1_tv_2) {
		this.investment_item4_1_tv_2 = investment_item4_1_tv_2;
	}
	public String getId_2() {
		return id_2;
	}
	public void setId_2(String id_2) {
		this.id_2 = id_2;
	}
	public String getInvestment_item4_2_tv() {
		return investment_item4_2_tv;
	}
	public void setInvestment_item4_2_tv(String investment_item4_2_tv) {
		this.investment_item4_2_tv = investment_item4_2_tv;
	}
	public String getInvestment_item4_2_tv_2() {
		return investment_item4_2_tv_2;
	}
	public void setInvestment_item4_2_tv_2(String investment_item4_2_tv_2) {
		this.investment_item4_2_tv_2 = investment_item4_2_tv_2;
	}
	public String getId_3() {
		return id_3;
	}
	public void setId_3(String id_3) {
		this.id_3 = id_3;
	}
	public String getInvestment_item4_3_tv() {
		return investment_item4_3_tv;
	}
	public void setInvestment_item4_3_tv(String investment_item4_3_tv) {
		this.investment_item4_3_tv = investment_item4_3_tv;
	}
	
	public String getInvestment_item4_3_tv_3() {
		return investment_item4_3_tv_3;
	}

	public void setInvestment_item4_3_tv_3(String investment_item4_3_tv_3) {
		this.investment_item4_3_tv_3 = investment_item4_3_tv_3;
	}

	/**
	 * Prints the nine fields entry by entry, with null for any unset one.
	 */
	@Override
	public String toString() {
		return "HomeNuJiHua [id_1=" + id_1 + ", investment_item4_1_tv="
				+ investment_item4_1_tv + ", investment_item4_1_tv_2="
				+ investment_item4_1_tv_2 + ", id_2=" + id_2
				+ ", investment_item4_2_tv=" + investment_item4_2_tv
				+ ", investment_item4_2_tv_2=" + investment_item4_2_tv_2
				+ ", id_3=" + id_3 + ", investment_item4_3_tv="
				+ investment_item4_3_tv + ", investment_item4_3_tv_3="
				+ investment_item4_3_tv_3 + "]";
	}
	
	
}
