/*
 * A node of a two-level place tree, where a province keeps its cities in list. Nothing here
 * creates list, so it stays null until setList is called, and iterating an unfilled node's list
 * throws a NullPointerException.
 */
package com.soldavan.newunion.model;

import java.util.List;

/**
 * A province with its cities, or a city, as listed in assets/bankProCity.xml.
 */
public class ProvineceOrCity {

	private String name;
	private String code;
	private List<ProvineceOrCity> list;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<ProvineceOrCity> getList() {
		return list;
	}

	public void setList(List<ProvineceOrCity> list) {
		this.list = list;
	}

}
