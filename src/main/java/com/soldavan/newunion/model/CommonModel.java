/*
 * A response wrapper that adds the product type list, in rspMsg, to the fields of BaseResult.
 */
package com.soldavan.newunion.model;

import java.util.List;

/**
 * The product type list (XL2300): each bid type code with its name.
 */
public class CommonModel extends BaseResult {

	private List<AppProductType> rspMsg;

	public List<AppProductType> getRspMsg() {
		return rspMsg;
	}

	public void setRspMsg(List<AppProductType> rspMsg) {
		this.rspMsg = rspMsg;
	}

}
