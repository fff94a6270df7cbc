/*
 * Carries one recommendation reply: product IDs, product data, status, message, code and paging
 * counts.
 */
package com.renrovel.apptrack;

import java.util.ArrayList;

/**
 * 推荐结果
 */
public class RecoResult {
	public String[] productIds; // 商品ID
	public int status;
	public String message;
	public ArrayList<RecoProduct> products; // 商品数据集合
	public int totalCount;
	public int pageIndex;
	public int code;
	
	/**
	 * Starts with message "-" and an empty product list; productIds stays null.
	 */
	public RecoResult() {
		this.message = "-";
		this.products = new ArrayList<RecoProduct>();
	}
}
