/*
 * A bean holding the friend's user name and creation time as strings. It is not Serializable, so
 * it cannot go into an Intent as a Serializable extra.
 */
package com.soldavan.newunion.model;

/**
 * One invited friend of the invitation records.
 */
public class Friend {

	private String username;
	private String createTime;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
