/*
 * A serializable bean whose fields are all strings and start null, each with a plain getter and
 * setter.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * One picture of the home carousel.
 */
public class Banner implements Serializable {

	private String title;
	private String imgUrl;
	private String linkUrl;
	private String content;
	private String status;
	/**
	 * Held as text, so comparing two values as strings puts "10" before "9" unless they are parsed
	 * first.
	 */
	private String bannerOrder;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBannerOrder() {
		return bannerOrder;
	}

	public void setBannerOrder(String bannerOrder) {
		this.bannerOrder = bannerOrder;
	}
}
