/*
 * Serializable pair of strings, bidType and productType, with plain accessors and no validation;
 * both stay null until set.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

public class AppProductType implements Serializable {

	private String bidType;
	private String productType;

	public String getBidType() {
		return bidType;
	}

	public void setBidType(String bidType) {
		this.bidType = bidType;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

}
