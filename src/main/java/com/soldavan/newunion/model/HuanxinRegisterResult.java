/*
 * Adds an rspMsg payload of type HuanxinRegisterModel to the status codes inherited from
 * BaseResult.
 */
package com.soldavan.newunion.model;

public class HuanxinRegisterResult extends BaseResult{
	
	private HuanxinRegisterModel rspMsg;

	public HuanxinRegisterModel getRspMsg() {
		return rspMsg;
	}

	public void setRspMsg(HuanxinRegisterModel rspMsg) {
		this.rspMsg = rspMsg;
	}

}
