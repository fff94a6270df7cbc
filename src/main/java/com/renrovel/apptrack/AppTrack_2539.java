/*
 * Static facade that passes each of its calls unchanged to SZ_AppTrack. A static initializer first
 * hands SZ_AppTrack four base report URLs, for opens, clicks, errors and recommendations. Callers
 * set identity values such as device ID, channel, source and app version, then report opens, page
 * views, clicks and errors. onResume and onPause take the current Activity.
 */
package com.renrovel.apptrack;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Map;

public class AppTrack_2539 {
	/**
	 * The static block below reads these fields once; assigning new strings to them later does not
	 * change what SZ_AppTrack was given.
	 */
	static String accountUrl = "http://APP_ID.oadz.com/acnt;A1;APP_ID;*;APP_SIGNATURE;";
	static String adCountUrl = "http://APP_ID.oadz.com/ajcnt;A1;APP_ID;*;APP_SIGNATURE;";
	static String errorUrl = "http://APP_ID.oadz.com/aerr;A1;APP_ID;*;APP_SIGNATURE;";
	static String recommendUrl = "http://p.oadz.com/arec;C1;APP_ID;*;APP_SIGNATURE;";
	
	// 设置各类上报地址
	static {
		SZ_AppTrack.setOpenBaseUrl(accountUrl);
		SZ_AppTrack.setClickBaseUrl(adCountUrl);
		SZ_AppTrack.setErrorBaseUrl(errorUrl);
		SZ_AppTrack.setRecoBaseUrl(recommendUrl);
	}
	
	/**
	 * 设置是否打印日志
	 */
	public static void setDebugEnabled(boolean enable) {
		SZ_AppTrack.setShowLog(enable);
	}
	
	/**
	 * Test mode here means request storing in SZ_AppTrack; printStoredRequests below takes an
	 * Activity for that stored data.
	 */
	public static void setTestEnabled(boolean enable) {
		SZ_AppTrack.setStoreRequest(enable);
	}
	
	public static void printStoredRequests(Activity context) {
		SZ_AppTrack.printStoredRequests(context);
	}

	public static void setOpenUrl(String value) {
		SZ_AppTrack.setOpenUrl(value);
	}

	public static void setDeviceId(String value) {
		SZ_AppTrack.setDeviceId(value);
	}

	public static void setOzAppVer(String value) {
		SZ_AppTrack.setOzAppVer(value);
	}

	public static void setOzChannel(String value) {
		SZ_AppTrack.setOzChannel(value);
	}

	public static void setOzSource(String value) {
		SZ_AppTrack.setOzSource(value);
	}

	public static void setOzaid(String value) {
		SZ_AppTrack.setOzaid(value);
	}

	public static void setOzSysParamKV(String value1, String value2) {
		SZ_AppTrack.setOzSysParamKV(value1, value2);
	}

	public static void setOzSysPara(String value) {
		SZ_AppTrack.setOzSysPara(value);
	}

	public static void setSku(Map<String, String> value) {
		SZ_AppTrack.setSku(value);
	}

	public static void setOrder(Map<String, String> value) {
		SZ_AppTrack.setOrder(value);
	}
	
	public static void initWebView(WebView v) {
		SZ_AppTrack.initWebView(v);
	}
	
	public static void initRecoProducts(RecoResult result, Handler handler) {
		SZ_AppTrack.initRecoProducts(result, handler);
	}
	
	public static void setOpenIntervalSecond(long time) {
		SZ_AppTrack.setOpenIntervalSecond(time);
	}
	
	public static void onResume(Activity context) {
		SZ_AppTrack.onResume(context);
	}
	
	public static void onPause(Activity context) {
		SZ_AppTrack.onPause(context);
	}
	
	public static void countAppOpen(Activity context) {
		SZ_AppTrack.countAppOpen(context);
	}

	/**
	 * The counter ID fills the slot the three-argument overload calls referrerID; the other two
	 * slots are empty strings.
	 */
	public static void countView(String counterID) {
		SZ_AppTrack.countView(counterID, "", "");
	}

	public static void countView(String referrerID, String counterID1,
			String counterID2) {
		SZ_AppTrack.countView(referrerID, counterID1, counterID2);
	}

	/**
	 * counterID lands in the slot the five-argument overload names referrerID.
	 */
	public static void countClick(String counterID, String locationID) {
		// locationID fills the fourth slot, where the five-argument countClick passes pageID. The
		// remaining slots are empty strings.
		SZ_AppTrack.countClick(counterID, "", "", locationID, "");
	}

	public static void countClick(String referrerID, String linkID, String actionID, String pageID, String locationID) 
	{
		SZ_AppTrack.countClick(referrerID, linkID, actionID, pageID, locationID);
	}

	/**
	 * 上报异常信息
	 */
	public static void countError(Thread thread, Throwable e) {
		SZ_AppTrack.countError(thread, e);
	}
}
