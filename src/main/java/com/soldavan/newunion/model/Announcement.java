/*
 * A serializable bean of string fields, each with a getter and a setter; every field stays null
 * until it is set.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * One announcement (资讯); handed to the detail screen as an extra.
 */
public class Announcement implements Serializable {

	private String id;
	private String title;
	private String content;
	private String publishTime;
	private String contentUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
}
