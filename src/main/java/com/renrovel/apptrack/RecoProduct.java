/*
 * Holds one product's ID and tag list; the list starts empty, not null.
 */
package com.renrovel.apptrack;

import java.util.ArrayList;

/**
 * 一个商品的数据
 */
public class RecoProduct {
	public String productId; // 商品ID
	public ArrayList<String> tags = new ArrayList<String>(); // 标签集合
}
