/*
 * Carries registration input: phone, randomCode, password with its confirmation, and an optional
 * refferee. The four-argument constructor leaves refferee null, while the five-argument one sets
 * it. Nothing in this class compares password with confirmPassword or checks any value, so each is
 * kept exactly as passed.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

public class ReqMsgRegister implements Serializable{
	
	private String phone;
	private String randomCode;
	private String password;
	/**
	 * Stored separately from password; this class never compares the two.
	 */
	private String confirmPassword;
	private String refferee;
	
	/**
	 * Leaves every field null for filling through setters.
	 */
	public ReqMsgRegister(){
		
	}

	/**
	 * @param phone
	 * @param randomCode
	 * @param password
	 * @param confirmPassword
	 */
	public ReqMsgRegister(String phone, String randomCode, String password,
			String confirmPassword) {
		super();
		this.phone = phone;
		this.randomCode = randomCode;
		this.password = password;
		this.confirmPassword = confirmPassword;
	}	

	/**
	 * Same as the four-argument form, plus the refferee value.
	 */
	public ReqMsgRegister(String phone, String randomCode, String password,
			String confirmPassword, String refferee) {
		super();
		this.phone = phone;
		this.randomCode = randomCode;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.refferee = refferee;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRandomCode() {
		return randomCode;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}


	public String getRefferee() {
		return refferee;
	}

	public void setRefferee(String refferee) {
		this.refferee = refferee;
	}
	
	

	@Override
	public String toString() {
		return "ReqMsgRegister [phone=" + phone + ", randomCode=" + randomCode
				+ ", password=" + password + ", confirmPassword="
				+ confirmPassword + ", refferee=" + refferee + "]";
	}

	
	
}
