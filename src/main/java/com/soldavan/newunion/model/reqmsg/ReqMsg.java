/*
 * Builds the common form parameters for a request: fixed server code, check value and app type,
 * the app version and user id read from BaseApplication, plus the caller's message code and
 * message body.
 */
package com.soldavan.newunion.model.reqmsg;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.global.BaseApplication;

import java.io.Serializable;

/**
 * 请求实体类
 */
public class ReqMsg implements Serializable {
	
	/**
	 * 获取基本请求参数
	 * @param msgCode
	 * @param reqMsg
	 * @return
	 */
	public static RequestParams getBaseParams(String msgCode, String reqMsg){
		RequestParams params = new RequestParams();
		params.put("serverCode", "s1");
		params.put("version", BaseApplication.getInstance().getVersionName());
		params.put("uId", BaseApplication.uId);
		params.put("msgCode", msgCode);
		params.put("reqMsg", reqMsg);
		params.put("reqCheck", "XXX");
		params.put("appType", "android");
		
		return params;
	}

}
