/*
 * Collects app usage analytics (app opens, page views, element clicks and errors) and sends each
 * one as a GET request. Each query string is built from the persisted visitor data, device details
 * and accumulated parameters. countAppOpen must run first: it loads or creates the visitor file,
 * sets sessionStartTime and the screen size, and the other count methods refuse to run while
 * sessionStartTime is still 0. onResume and onPause keep a per-Activity resume count, so that
 * returning from the background after openIntervalMillis reports a new open. SKU and order data
 * wait in static buffers until the next countView, every request goes out on its own thread, and
 * each sent URL can optionally be recorded in a local SQLite table.
 */
package com.renrovel.apptrack;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SZ_AppTrack {
	
	/**
	 * Endpoint bases, set through the protected setters with '+' escaped as %2B; every request URL
	 * is a base plus "?" plus positional fields.
	 */
	private static String openBaseUrl="", clickBaseUrl="", errorBaseUrl="", recoBaseUrl="";
	
	/**
	 * openCountPending lets countAppOpen report only once until onResume re-arms it;
	 * pairCheckEnabled is switched off for good at the first unbalanced onResume/onPause.
	 */
	private static boolean showLog=false,storeRequest=false, tableCreated = false, openCountPending=true, pairCheckEnabled=true;
	
	/**
	 * logIndex grows once per buildSysParams call, so it numbers every request in the process;
	 * clickIndex numbers clicks within the current view and is reset to 1 by countView and
	 * countError; resumedCount is the total of outstanding resumes.
	 */
	private static int logIndex=1, clickIndex = 1, resumedCount = 0, sessionHistoryLimit=10;
	
	private static String visitorId="-", screenSize="-", appVersion="-";
	
	/**
	 * Times are in seconds, except backgroundTime and openIntervalMillis, which are in
	 * milliseconds; currentTimeSec briefly holds milliseconds inside loadVisitorInfo.
	 */
	private static long firstOpenTime=0,previousOpenTime=0, sessionStartTime=0,currentTimeSec=0 , backgroundTime=0,maxPairCount=10,maxClickCount=50,openIntervalMillis=30000;
	
	/**
	 * "-" is what gets sent for any value that was never set.
	 */
	private static String visitHistory="-", channel="-", deviceId="-",sysParam="-", lastTitle="-";
	
	/**
	 * Suffixes for the next sp_skuN / sp_orderN segment; both restart at 1 when their buffer is
	 * reset.
	 */
	private static int skuIndex = 1, orderIndex = 1;
	
	private static StringBuffer skuBuffer = new StringBuffer(""), orderBuffer = new StringBuffer("");
	
	private static Context appContext = null;
	
	private static TelephonyManager telephonyManager=null;
	
	private static Random random = new Random();
	
	/**
	 * Activity class name mapped to the number of resumes not yet matched by a pause.
	 */
	private static HashMap<String, Integer> resumedActivities=new HashMap<String, Integer>();
	
	/**
	 * sysParams go out as separate fields on every request; keys and values are already
	 * URL-encoded when stored.
	 */
	private static HashMap<String, String> sysParams = new HashMap<String, String>();
	
	/**
	 * Encoded name/value pairs placed inside ozprm; buildOzprm clears them, so each is sent with
	 * one request only.
	 */
	private static HashMap<String, String> customParams = new HashMap<String, String>();
	
	
	/**
	 * 设置是否输出日志
	 */
	public static void setShowLog(boolean b) {
		// The flag is assigned before logging, so enabling it logs this call and disabling it
		// suppresses it.
		showLog = b;
		log("i", "setShowLog\t\t"+b);
	}
	
	/**
	 * Switches the SQLite recording in saveRequestUrl and updateRequestStatus.
	 */
	public static void setStoreRequest(boolean b){
		storeRequest = b;
		log("i", "setStoreRequest\t\t"+b);
	}
	
	/**
	 * 传入应用调起时的URL，从中读取ozaid和ozsuid参数
	 * 
	 * @param url 应用调起时的URL
	 */
	public static void setOpenUrl(String url) {
		log("i", "setOpenUrl\t\t"+url);
		sysParams.remove("ozaid");
		sysParams.remove("ozat");
		sysParams.remove("ozsuid");
		sysParams.remove("ozadtype");
		
		String ozaid = getUrlParam(url, "ozaid");
		String ozsuid = getUrlParam(url, "ozsuid");
		
		// An ozsuid of a single character does not count, so "ozsuid=a&ozaid=7" takes the ozaid
		// branch with ozadtype 2.
		if(ozsuid!=null&&ozsuid.length()>1){
			setOzSysParamKV("ozadtype", "1");
			setOzSysParamKV("ozsuid", ozsuid);
			setOzaid(ozaid);
		}else if(ozaid!=null){
			setOzaid(ozaid);
			setOzSysParamKV("ozadtype", "2");
		}
	}
	
	/**
	 * 设备唯一识别号，尽量保证唯一性，如IMEI、IDFV、MAC、Android ID、openUDID等
	 * 
	 * @param di 设备标识
	 */
	public static void setDeviceId(String di) {
		log("i", "setDeviceId\t\t"+di);
		// The value is stored URL-encoded with spaces as %20; a null or empty argument keeps the
		// previous value.
		if (di != null && !"".equals(di))
			deviceId = urlEncode(di).replaceAll("\\+","%20");
	}
	
	/**
	 * 设置App版本号
	 * 
	 * @param ver 当前App的具体版本号或版本名
	 */
	public static void setOzAppVer(String ver) {
		log("i", "setOzAppVer\t\t"+ver);
		if (ver != null && !"".equals(ver))
			appVersion = urlEncode(ver).replaceAll("\\+","%20");
	}
	
	/**
	 * 设置App安装渠道的标识，可以用来区别不同的下载渠道，如：App Store，91等
	 * 
	 * @param ovc 渠道标识
	 */
	public static void setOzChannel(String ovc) {
		log("i", "setOzChannel\t\t"+ovc);
		if (ovc != null && !"".equals(ovc))
			channel = urlEncode(ovc).replaceAll("\\+", "%20");
	}
	
	public static void setOzSource(String src) {
		log("i", "setOzSource\t\t"+src);
		// setOzSysParamKV encodes again, so the value is stored encoded twice: "a b" becomes
		// "a%20b" and then "a%2520b".
		if (src != null && !"".equals(src))
			setOzSysParamKV("ozopensrc", urlEncode(src).replaceAll("\\+", "%20"));
	}
	
	/**
	 * 设置点击监控广告的数据，其中包括aid信息
	 * 
	 * @param aid 推广数据中的aid参数
	 */
	public static void setOzaid(String aid) {
		log("i", "setOzaid\t\t"+aid);
		// A null or empty aid is sent as "-"; ozat records the time in seconds. Both values pass
		// through setOzSysParamKV, which encodes them again.
		setOzSysParamKV("ozaid", urlEncode(aid == null || aid.length() == 0 ? "-" : aid).replaceAll("\\+", "%20"));
		setOzSysParamKV("ozat", (System.currentTimeMillis()/1000)+"");
	}
	
	/**
	 * 存储应用的页面参数（如：商品参数等）
	 * 
	 * @param n 页面参数名
	 * @param v 页面参数值
	 */
	public static void setOzprmKV(String n, String v) {
		log("i", "setOzprmKV\t\t"+n+"\t\t"+v);
		// A null or empty name or value is stored as it is; any existing entry under the same name
		// is replaced.
		if (n != null && !"".equals(n))
			n = urlEncode(n).replaceAll("\\+", "%20");
		if (v != null && !"".equals(v))
			v = urlEncode(v).replaceAll("\\+", "%20");
		customParams.put(n, v);
	}
	
	/**
	 * 设置app的自定义参数（将作为单独的字段上传）请勿与预定义的参数名重复，如sdkver、logIdx、ozat、ozClickPrm
	 * 
	 * @param n 自定义参数名
	 * @param v 自定义参数值
	 */
	public static void setOzSysParamKV(String n, String v) {
		log("i", "setOzSysParamKV\t\t"+n+"\t\t"+v);
		if (n != null && !"".equals(n))
			n = urlEncode(n).replaceAll("\\+", "%20");
		if (v != null && !"".equals(v))
			v = urlEncode(v).replaceAll("\\+", "%20");
		
		// The entry stays on every request until it is overwritten or removed by setOpenUrl.
		sysParams.put(n, v);
	}
	
	/**
	 * 设置附加在请求参数末尾的系统参数串
	 * 
	 * @param sp 自定义参数
	 */
	public static void setOzSysPara(String sp) {
		log("i", "setOzSysPara\t\t"+sp);
		// An empty string is ignored, so the previous value (initially "-") stays; the string is
		// appended unencoded at the end of buildSysParams.
		if (!"".equals(sp))
			sysParam = sp;
	}
	
	/**
	 * 设置需统计的商品信息，其中对于key和value的要求均不能包含 = 和 &
	 * 
	 * @param sku 包含商品信息的Map对象
	 */
	public static void setSku(Map<String, String> sku){
		// Keys are appended without encoding, so they must not contain '=' or '&'. Example: {id=5}
		// with skuIndex 1 adds "&sp_sku1=%26id%3D5".
		StringBuffer s = new StringBuffer("");
		for (Map.Entry<String, String> entry : sku.entrySet()) {
			s.append("&").append(entry.getKey()).append("=").append(urlEncode(entry.getValue()));
		}
		skuBuffer.append("&sp_sku"+skuIndex+"=").append(urlEncode(s.toString()));
		log("i", "setSku\t\t"+skuBuffer);
		skuIndex++;
	}
	
	// 设置需统计的订单
	/**
	 * 设置需统计的订单，其中对于key和value的要求均不能包含=和&。在设置订单的同时会重置之前通过setSku设置的商品信息
	 * 
	 * @param order 包含订单的Map对象
	 */
	public static void setOrder(Map<String, String> order){
		StringBuffer s = new StringBuffer("");
		for (Map.Entry<String, String> entry : order.entrySet()) {
			s.append("&").append(entry.getKey()).append("=").append(urlEncode(entry.getValue()));
		}
		// The pending SKU buffer is embedded in this order, and resetSku afterwards makes the next
		// order start its own list from sp_sku1.
		s.append("&skulist=").append(urlEncode(skuBuffer.toString()));
		orderBuffer.append("&sp_order"+orderIndex+"=").append(urlEncode(s.toString()));
		orderIndex++;
		log("i", "setOrder\t\t"+orderBuffer);
		resetSku();
	}
	
	// 初始化webView,参数为已实例化的WebView
	/**
	 * 初始化webView，在初始化后，页面内的JavaScript可以通过oa_AppTrack接口调用统计方法
	 * 
	 * @param wv WebView对象
	 */
	public static void initWebView(WebView wv) {
		log("i", "initWebView\t\t"+wv);
		// 方法名由页面中的JavaScript按名调用
		Object jsi = new Object() {
			@android.webkit.JavascriptInterface
			public void a(String title, String act, String prm, String wt){
				SZ_AppTrack.countView(title, act, "oawt="+wt+(prm.startsWith("&")?"":"&")+prm);
			}
			
			@android.webkit.JavascriptInterface
			public void a(String title, String act, String act_tag, String prm, String aid){
				// aid is split on the literal "@^_^@": the first part becomes oawt and the
				// optional second part is passed as etag, which is sent as ozClickPrm.
				String[] params = aid.split("@\\^_\\^@");
				String id = params[0], push="";
				if(params.length>1){
					push = params[1];
				}
				SZ_AppTrack.countClick(title, act, "oawt="+id+(prm.startsWith("&")?"":"&")+prm, act_tag, push);
			}
			
			@android.webkit.JavascriptInterface
			public void a(String name, String value){
				SZ_AppTrack.setOzSysParamKV(name, value);
			}
		};
		
		// Page scripts reach the object under the name oa_AppTrack.
		wv.addJavascriptInterface(jsi, "oa_AppTrack");
	}
	
	// 进行推荐商品请求
	public static void initRecoProducts(final RecoResult recoResult, final Handler handler)
	{
		log("i", "initRecoProducts\t\t"+recoResult+"\t\t"+handler);
		// A null recoResult is only logged; execution continues.
		if(recoResult==null)
			log("e", "Param recoResult can not be null");
		
		// Without a handler the fetch runs on the calling thread. With one, it runs on a new
		// thread and the handler gets an empty Message after a response line is read.
		if(handler==null)
			fetchRecoProducts(handler, recoResult);
		else
		{
			new Thread(){
				private final Handler mHandler = handler;
				private final RecoResult mRecoResult = recoResult;
				@Override
				public void run(){
					super.run();
					fetchRecoProducts(mHandler, mRecoResult);
				}
			}.start();
		}
		
	}
	
	/**
	 * 设置切到后台后重新计为一次启动的时间间隔
	 * 
	 * @param openIntervalSecond 所有页面切出后超过这个秒数再回到前台，被重新统计为一次启动
	 */
	public static void setOpenIntervalSecond(long openIntervalSecond){
		log("i", "setOpenIntervalSecond\t\t"+openIntervalSecond);
		// Example: 30 seconds becomes 30000 ms, the default.
		openIntervalMillis = 1000*openIntervalSecond;
	}
	
	/**
	 * Activity的onResume()中调用，配合onPause()函数使用
	 */
	public static void onResume(Activity mContext) {
		log("i", "onResume\t\t"+mContext);
		if(pairCheckEnabled){
			String className=mContext.getClass().getName();
			Integer previousCount=resumedActivities.get(className);
			// Warns once an Activity has more than maxPairCount (10) outstanding resumes.
			if(previousCount!=null && previousCount>maxPairCount){
				log("w", "You may not use onResume and onPause in pairs at "+className);
			}
			
			// No outstanding resumes while the map is not empty means a pause was missed. The
			// error is reported and pairing checks are turned off.
			if(resumedCount==0&&resumedActivities.size()>0){
				SZ_AppTrackException e = new SZ_AppTrackException("You don't use onResume and onPause in pairs!");
				countError(Thread.currentThread(), e);
				pairCheckEnabled=false;
			}else{
				// Both counters at zero with backgroundTime set means the last pause left the app
				// in the background. If the gap exceeds openIntervalMillis, a new open is re-armed
				// and counted.
				if(resumedCount == 0 && resumedActivities.size()==0 && backgroundTime>0){
					if(System.currentTimeMillis()-backgroundTime>openIntervalMillis){
						openCountPending=true;
						countAppOpen(mContext);
					}
				}
				
				if(previousCount==null){
					resumedActivities.put(className, 1);
				}else{
					resumedActivities.put(className, previousCount+1);
				}
				
				resumedCount++;
				// Cleared so that the gap is measured only once per background period.
				backgroundTime=0;
				log("i", "onResume : "+mContext.getClass().getName());
			}
		}else {
			// With checks disabled the map is emptied on every call, and background-based open
			// counting no longer happens.
			resumedActivities.clear();
			log("e", "You don't use onResume and onPause in pairs!");
		}
	}
	
	/**
	 * Activity的onPause()中调用，配合onResume()函数使用
	 */
	public static void onPause(Activity mContext) {
		log("i", "onPause\t\t"+mContext);
		if(pairCheckEnabled){
			String className=mContext.getClass().getName();
			Integer previousCount=resumedActivities.get(className);
			// A pause for a class with no outstanding resume is treated as unbalanced and disables
			// the checks.
			if(previousCount!=null&&previousCount>0){
				if(previousCount>1){
					resumedActivities.put(className, previousCount-1);
				}else{
					resumedActivities.remove(className);
				}
				resumedCount--;
				
				// Only the pause that leaves nothing resumed records the background time in
				// milliseconds.
				if(resumedActivities.size()==0&&resumedCount==0){
					backgroundTime=System.currentTimeMillis();
				}	
				log("i", "onPause : "+className);
			}else{
				SZ_AppTrackException e = new SZ_AppTrackException("You don't use onResume and onPause in pairs at "+className);
				countError(Thread.currentThread(), e);
				pairCheckEnabled=false;
			}
		}else{
			resumedActivities.clear();
			log("e", "You don't use onResume and onPause in pairs!");
		}
	}
	
	/**
	 * 统计App启动次数
	 * 
	 * @param mContext 当前Activity的实例对象
	 */
	public static void countAppOpen(Activity mContext) {
		log("i", "countAppOpen\t\t"+mContext);
		try {
			// After the first successful open, later calls do nothing until onResume sets the flag
			// again.
			if (openCountPending) {
				
				if (mContext == null) {
					log("e", "Please init SZ_AppTrack with the param \"Activity\"");
					// This exception is caught below and only logged.
					throw new RuntimeException();
				}
				
				String openUrl;
				synchronized (SZ_AppTrack.class) {
					// Must run first: it sets appContext, visitorId, the timestamps and
					// screenSize, which exchangeSessionTime and getDeviceInfo rely on.
					initSession(mContext);
					
					StringBuffer url = new StringBuffer(
							openBaseUrl + "?");
						
					// The fields are positional: visitor, current seconds, previous request time,
					// session start, first open, title, device info, system params, ozprm. An open
					// sends "-" as the title and an empty ozprm.
					url.append(visitorId)
							.append("&" + currentTimeSec)
							.append("&" + exchangeSessionTime(currentTimeSec)) // 上次请求的时间戳
							.append("&" + sessionStartTime) // 本次会话的起始时间戳
							.append("&" + firstOpenTime) // 首次启动app的时间
							.append("&" + encodeTitle("-")).append("&" + getDeviceInfo()) // 设备分辨率、操作系统、网络类型、网络运营商、设备型号
							.append("&" + buildSysParams(null))
							.append("&" + buildOzprm("",""));

					openUrl = url.toString();
					// Cleared only after the URL is built, so an exception while building leaves
					// the open pending. The network call itself happens outside the lock.
					openCountPending = false;
				}
				requestURL(openUrl);
			}
		} catch (Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] traceElements = e.getStackTrace();
			for (int i = 0; i < traceElements.length; i++) {
				log("e", "\tat " + traceElements[i].toString() + "\r\n");
			}
		}
	}
	
	/**
	 * 统计App页面访问数据
	 * 
	 * @param title 页面标题，必须是常量
	 * @param id 关键页面的唯一标识，必须常量
	 * @param prm 自定义的其它参数，可以为空""
	 */
	public static void countView(String title, String id, String prm) {
		log("i", "countView\t\t"+title+"\t\t"+id+"\t\t"+prm);
		try {
			// sessionStartTime is set only by loadVisitorInfo, so countAppOpen must have run
			// before any view is reported.
			if (sessionStartTime == 0) {
				Log.e("SZ_AppTrack",
						"Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}
			
			String viewUrl;
			synchronized (SZ_AppTrack.class) {
				currentTimeSec=System.currentTimeMillis()/1000;
				
				// Orders queued since the last view are attached to this view; with an empty prm,
				// only the order buffer is sent.
				String param = (prm == null || prm.equals("")) ? orderBuffer.toString() : prm+"&"+orderBuffer.toString();
				
				StringBuffer url = new StringBuffer(
						openBaseUrl + "?");
				
				url.append(visitorId)
						.append("&" + currentTimeSec)
						.append("&" + exchangeSessionTime(currentTimeSec)) // 上次请求的时间戳
						.append("&" + sessionStartTime) // 本次会话的起始时间戳
						.append("&" + firstOpenTime) // 首次启动app的时间
						.append("&" + encodeTitle(title)).append("&" + getDeviceInfo()) // 设备分辨率、操作系统、网络类型、网络运营商、设备型号
						.append("&" + buildSysParams(null))
						.append("&" + buildOzprm(param,id));
						
				viewUrl = url.toString();
				// The title is kept for countError, and click numbering restarts for the new view.
				lastTitle = title;
				clickIndex=1;
			}
			requestURL(viewUrl);
		} catch (Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] traceElements = e.getStackTrace();
			for (int i = 0; i < traceElements.length; i++) {
				log("e", "\tat " + traceElements[i].toString() + "\r\n");
			}
		}
		
		// Runs even if building the request failed, so pending orders and SKUs are dropped either
		// way.
		resetOrder();
	}
	
	/**
	 * 统计页面元素点击数据时，在元素的点击方法中调用
	 * 
	 * @param title 页面标题，必须常量
	 * @param id 关键页面的唯一标识，必须常量
	 * @param prm 自定义的其它参数，可以为空
	 * @param eid 元素标签，以*分隔，不足6段时补齐为 *app_tag*0*0*-*-
	 * @param etag 点击附加参数，作为ozClickPrm上传，可以为空
	 */
	public static void countClick(String title, String id, String prm, String eid, String etag) {
		log("i", "countClick\t\t"+title+"\t\t"+id+"\t\t"+eid+"\t\t"+prm);
		try {
			if (sessionStartTime == 0) {
				Log.e("SZ_AppTrack",
						"Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}
			
			String clickUrl="";
			
			synchronized (SZ_AppTrack.class) {
				currentTimeSec=System.currentTimeMillis()/1000;
				
				StringBuffer url = new StringBuffer(
						SZ_AppTrack.clickBaseUrl + "?");
				// Once maxClickCount (50) clicks have been sent in one view, no URL is built and
				// further clicks in that view are not reported.
				if (clickIndex <= maxClickCount) {
					// Post-increment: the first click after a view sends 1.
					url.append(clickIndex++) // 当前点击在本次页面访问中的序号，从1开始
							.append("&" + visitorId)
							.append("&" + currentTimeSec)
							.append("&" + exchangeSessionTime(currentTimeSec)) // 上次请求的时间戳
							.append("&" + sessionStartTime) // 本次会话的起始时间戳
							.append("&" + firstOpenTime) // 首次启动app的时间
							.append("&" + encodeTitle(title)).append("&" + encodeActTag(eid)) // 页面标题和元素标签
							.append("&" + getDeviceInfo())
							// 设备分辨率、操作系统、网络类型、网络运营商、设备型号
							.append("&" + buildSysParams(etag))
							.append("&" + buildOzprm(prm,id));

					clickUrl=url.toString();
					lastTitle = title;
				}
			}
			requestURL(clickUrl);
		} catch (Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] traceElements = e.getStackTrace();
			for (int i = 0; i < traceElements.length; i++) {
				log("e", "\tat " + traceElements[i].toString() + "\r\n");
			}
		}
	}
	
	/**
	 * 统计应用崩溃时信息，在设置UncaughtExceptionHandler.uncaughtException()中调用
	 * 
	 * @param thread Exception抛出的线程
	 * @param ex 未捕获的异常
	 */
	public static void countError(Thread thread, Throwable ex) {
		log("i", "countError\t\t"+thread+"\t\t"+ex);
		try {
			// Errors raised by onResume/onPause before countAppOpen end up here and are not sent.
			if (sessionStartTime == 0) {
				Log.e("SZ_AppTrack",
						"Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}
			
			String errorUrl = "";

			synchronized (SZ_AppTrack.class) {
				currentTimeSec=System.currentTimeMillis()/1000;
				
				StringBuffer url = new StringBuffer(errorBaseUrl + "?");
				
				url.append(visitorId)
						.append("&" + currentTimeSec)
						.append("&" + exchangeSessionTime(currentTimeSec)) // 上次请求的时间戳
						.append("&" + sessionStartTime) // 本次会话的起始时间戳
						.append("&" + firstOpenTime) // 首次启动app的时间
						.append("&" + encodeTitle(lastTitle)).append("&" + getDeviceInfo()) // 设备分辨率、操作系统、网络类型、网络运营商、设备型号
						.append("&" + buildSysParams(null))
						.append("&" + buildErrorParams(thread, ex));

				errorUrl = url.toString();
				clickIndex=1;
			}
			requestURL(errorUrl);
		} catch (Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] traceElements = e.getStackTrace();
			for (int i = 0; i < traceElements.length; i++) {
				log("e", "\tat " + traceElements[i].toString() + "\r\n");
			}
		}
	}
	
	protected static void setOpenBaseUrl(String url){
		// Only '+' is escaped, as %2B, so requestURL's later '+' to %20 replacement does not alter
		// the base; "a+b" becomes "a%2Bb".
		openBaseUrl = url.replaceAll("\\+", "%2B");
	}
	
	protected static void setClickBaseUrl(String url){
		clickBaseUrl = url.replaceAll("\\+", "%2B");
	}
	
	protected static void setErrorBaseUrl(String url){
		errorBaseUrl = url.replaceAll("\\+", "%2B");
	}
	
	protected static void setRecoBaseUrl(String url){
		recoBaseUrl = url.replaceAll("\\+", "%2B");
	}
	
	
	private static void initSession(Activity mContext) {
		// 读取访客信息和屏幕尺寸
		
		loadVisitorInfo(mContext);
		// Needs a window on the Activity, so it must be given a live Activity.
		readScreenSize(mContext);
	}
	
	private static void loadVisitorInfo(Activity mContext){
		try {
			appContext = mContext.getApplicationContext();
			if (appContext != null) {
				// Milliseconds here; converted to seconds at the end of the method.
				currentTimeSec = System.currentTimeMillis();
				
				File fileMoniter = appContext.getFileStreamPath("monitor_SZ.txt");

				// File layout: the first line is visitorId&firstOpenTime&sessionStart, the second
				// line holds "version|time" entries joined by '&'.
				if (!fileMoniter.exists()) {
					// 第一次安装，firsttime和visitid用当前时间戳进行设置
					if (fileMoniter.createNewFile()) {
						// Example: 5500 ms gives first open and session start of 4 (seconds minus
						// one). visitorId is "u", the hex of millis times 1000, a dot and a random
						// number from 0 to 999.
						firstOpenTime = currentTimeSec / 1000 - 1;
						sessionStartTime = currentTimeSec / 1000 - 1;
						visitorId = "u" + Long.toHexString(currentTimeSec * 1000)+ "." + random.nextInt(1000);
						// 版本迭代记录 = 版本号 + "|" + 大版本迭代的时间
						visitHistory = appVersion + "|"+ sessionStartTime;
						BufferedWriter bw = new BufferedWriter(new FileWriter(
								fileMoniter));
						bw.write(visitorId + "&" + firstOpenTime + "&"+ sessionStartTime + "\n" + visitHistory);
						bw.flush();
						bw.close();
					}
				} else {
					BufferedReader br = new BufferedReader(new FileReader(
							fileMoniter));
					String str = br.readLine();
					if (str != null && !"".equals(str)) {
						String[] firstLine = str.split("&");
						visitorId = firstLine[0];
						firstOpenTime = Long.parseLong(firstLine[1]);
						if(firstLine.length>=3)
							previousOpenTime = Long.parseLong(firstLine[2]);
						sessionStartTime = currentTimeSec / 1000 - 1;
					}
						

					str = br.readLine();
					if (str != null && !"".equals(str)) {
						String[] maxVerLine = str.split("&");
						String[] parts = maxVerLine[maxVerLine.length-1].split("\\|");
						// Compares the version in the last history entry with appVersion. Example:
						// "1.0|100" with appVersion "1.1" and session start 200 becomes
						// "1.0|100|200&1.1|200".
						if (!appVersion.equals(parts[0])) {// 版本变化时追加新的版本记录
							str += "|" + sessionStartTime + "&" + appVersion
									+ "|" + sessionStartTime;
						}
					} else {

						// A missing history line starts the history with the current version and
						// the first open time.
						str = appVersion + "|" + firstOpenTime;
					}
					br.close();

					// 只保留最近sessionHistoryLimit条版本记录
					String[] maxVerLines = str.split("&");
					// Only the last sessionHistoryLimit (10) entries are sent. With 12 entries,
					// indices 2 to 11 are kept, while the file keeps the full history.
					if (maxVerLines.length <= sessionHistoryLimit) {
						visitHistory = str;
					} else {
						visitHistory = maxVerLines[maxVerLines.length-sessionHistoryLimit];
						for (int i = sessionHistoryLimit - 1; i > 0; i--) {
							visitHistory += "&"+ maxVerLines[maxVerLines.length - i];
						}
					}

					BufferedWriter bw = new BufferedWriter(new FileWriter(fileMoniter));
					// The new session start is written as the third field, to become
					// previousOpenTime on the next launch.
					bw.write(visitorId + "&" + firstOpenTime + "&" + sessionStartTime + "\n" + str + "\n");
					bw.flush();
					bw.close();
				}
				
				//向后退一秒
				currentTimeSec=currentTimeSec/1000 - 1;
			}
		} catch (Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] traceElements = e.getStackTrace();
			for (int i = 0; i < traceElements.length; i++) {
				log("e", "\tat " + traceElements[i].toString() + "\r\n");
			}
		}
	}
	
	// 读出上次保存的时间戳，并保存本次的时间戳
	private static long exchangeSessionTime(long cur) {
		// Returns the value stored in SESSION_INFO.txt and replaces it with cur, so each request
		// reports the time of the one before. It returns 0 on the first call, on an empty file or
		// when appContext is not yet set.
		long old = 0;
		
		try {
			if (appContext != null) {
				
				// Callers already hold the class lock; Java monitors are reentrant, so this nested
				// lock does not block.
				synchronized (SZ_AppTrack.class) {

					File fileSession = appContext.getFileStreamPath("SESSION_INFO.txt");
					if (!fileSession.exists()) {
						fileSession.createNewFile();
					} else {
						BufferedReader br = new BufferedReader(new FileReader(fileSession));
						String line = br.readLine();
						if (line != null) {
							old = Long.parseLong(line);
						} else {
							old = 0;
						}
						br.close();
					}

					if (fileSession.exists()) {
						BufferedWriter bw = new BufferedWriter(new FileWriter(fileSession));
						bw.write(cur + "");
						bw.flush();
						bw.close();
					}
				}
			}

		} catch (Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] traceElements = e.getStackTrace();
			for (int i = 0; i < traceElements.length; i++) {
				log("e", "\tat " + traceElements[i].toString() + "\r\n");
			}
		}

		return old;
	}
	
	private static void readScreenSize(Activity mContext) {

		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The larger dimension always comes first: 1080x1920 gives "1920*1080" in either
		// orientation. The "&ozscr=" prefix is kept in the value.
		screenSize = "&ozscr=" + ((dm.heightPixels > dm.widthPixels) ? dm.heightPixels
				+ "*" + dm.widthPixels : dm.widthPixels + "*" + dm.heightPixels);
	}
	
	private static String getDeviceInfo() {
		String mobile_brand = android.os.Build.BRAND + " " + android.os.Build.MODEL;
		String os_version = "Android " + android.os.Build.VERSION.RELEASE;
		String network_type = getNetworkType();
		telephonyManager=(TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
		String network_operator = telephonyManager.getNetworkOperator();

		// The whole string is URL-encoded into one field, so its '&' and '=' do not split the
		// top-level fields. appContext must already be set by countAppOpen.
		String result = screenSize + "&ozos=" + os_version + "&oznt=" + network_type+ "&ozno=" + network_operator + "&ozmt=" + mobile_brand;
		return urlEncode(result);
	}
	
	private static void requestURL(final String urlString) {
		log("i", "requestURL\t\t"+urlString);
		// Each request gets a fresh thread and the caller never waits. '+' is turned into %20
		// before parsing, since the bases already escaped theirs.
		new Thread() {
			private final String url = urlString;
			@Override
			public void run() {
				try {
					final URL ch_api = new URL(url.replaceAll("\\+", "%20"));
					// Saved before connecting so that the row exists when updateRequestStatus
					// matches it by URL.
					saveRequestUrl(ch_api.toString());
					
					final HttpURLConnection urlConn = (HttpURLConnection) ch_api
							.openConnection();
					urlConn.setUseCaches(false);
					final InputStream is = urlConn.getInputStream();

					final byte[] bytes = new byte[256];
					final int n = is.read(bytes);

					// Sums the signed bytes of a single read of up to 256 bytes as the stored
					// status; a body "OK" gives 79+75=154, and an empty body (n is -1) gives 0.
					long value = 0;
					for (int i = 0; i < n; i++)
						value += bytes[i];

					updateRequestStatus(ch_api.toString(), value);

					is.close();
					urlConn.disconnect();

					log("i", "disconnect\t\t"+ch_api);
				} catch (Exception e) {
					log("e", e.getMessage()+"\t\t"+url);
					final StackTraceElement[] traceElements = e
							.getStackTrace();
					for (int i = 0; i < traceElements.length; i++) {
						log("e", "\tat " + traceElements[i].toString() + "\r\n");
					}
				}
			}
		}.start();
	}
	
	private static String getNetworkType() {
		final ConnectivityManager connectivityManager = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();

		String result = "";
		if (activeNetInfo != null) {
			result = activeNetInfo.getTypeName();
		}

		// "-" when there is no active network or it has no type name.
		if (result == null || "".equals(result)) {
			result = "-";
		}
		return result;
	}
	
	private static String buildSysParams(String eid) {
		StringBuffer params = new StringBuffer();
		params.append("&sdkver=160328");
		// Example: with logIndex 3 and nothing set, this yields "&logIdx=3&devid=-&ozav=-&ozch=-"
		// and so on, ending in "&-". The whole string is encoded as one field.
		params.append("&logIdx=" + logIndex);
		params.append("&devid=" + deviceId);
		params.append("&ozav=" + appVersion);
		params.append("&ozch=" + channel);
		params.append("&ozlot=" + previousOpenTime);
		params.append("&ozverhis=" + urlEncode(visitHistory));
		if (eid != null && !"".equals(eid))
			params.append("&ozClickPrm=" + urlEncode(eid));

		// Emitted in HashMap iteration order, so field order across requests is not fixed.
		for (String s : sysParams.keySet()) {
			params.append("&"+s+"=" +sysParams.get(s));
		}
		
		params.append("&" + sysParam);
		logIndex++;
		
		return urlEncode(params.toString());
	}
	
	/**
	 * actTag goes out as oatitle, and null or empty becomes "-". Example: salesParam "a=1", actTag
	 * "home" and custom {k=v} give "ozprm=" plus the encoded "&a=1&oatitle=home&k=v".
	 */
	private static String buildOzprm(String salesParam, String actTag) {
		StringBuffer afterSalesParam = new StringBuffer(salesParam == null ? "" : salesParam);
		if (actTag == null || "".equals(actTag))
			actTag = "-";
		if (salesParam == null || "".equals(salesParam))
			salesParam = "";
		
		afterSalesParam.append("&oatitle=" + actTag);
				
		for (String s : customParams.keySet()) {
			afterSalesParam.append("&"+s+"=" +customParams.get(s));
		}
		customParams.clear();
		// A leading '&' is added only when salesParam is non-empty and lacks one; with an empty
		// salesParam the buffer already starts with "&oatitle=".
		return (!salesParam.startsWith("&") && !"".equals(salesParam)) ? "ozprm=" + urlEncode("&"+afterSalesParam.toString())
				: "ozprm=" + urlEncode(afterSalesParam.toString());
	}
	
	private static String encodeTitle(String pageId) {
		// Null or empty titles are sent as "-".
		return urlEncode(pageId == null || "".equals(pageId) ? "-" : pageId);
	}
	
	private static String encodeActTag(String act_tag) {
		// Tags with fewer than six '*'-separated parts get the default suffix: "btn" becomes
		// "btn*app_tag*0*0*-*-"; null or empty becomes "-*app_tag*0*0*-*-".
		act_tag = (act_tag == null || "".equals(act_tag)) ? "-*app_tag*0*0*-*-" : act_tag;

		String[] tt = act_tag.split("\\*");
		if (tt.length < 6)
			act_tag = act_tag + "*app_tag*0*0*-*-";

		return urlEncode(act_tag);

	}
	
	private static String getUrlParam(String url, String field){
		String result = null;
		String fieldName = field + "=";
		// Splits on '?' and then '&'; the last match wins and the value is returned undecoded.
		// Example: "x?a=1&b=2" with field "b" gives "2", an absent field gives null, and "b="
		// gives "".
		String[] parts1 = url.split("\\?");
		for (int i = 0; i < parts1.length; i++) {
			String[] parts2 = parts1[i].split("&");
			for (int j = 0; j < parts2.length; j++) {
				if (parts2[j].startsWith(fieldName)) {
					result = parts2[j].substring(fieldName.length());
				}
			}
		}
		return result;
	}
	
	private static String buildErrorParams(Thread thread, Throwable ex) {
		StringBuffer sb = new StringBuffer();
		StringBuffer stackMsg = new StringBuffer();
		StackTraceElement[] traceElements = ex.getStackTrace();
		for (int i = 0; i < traceElements.length; i++) {
			stackMsg.append("\tat ").append(traceElements[i].toString()).append("\r\n");
		}
		
		// Message, class name and stack are each encoded and then encoded again as a single field;
		// a null message is sent as "-".
		sb.append("&ozerrmsg=").append(urlEncode(ex.getMessage() == null ? "-" : ex.getMessage()));
		sb.append("&ozerrtype=").append(urlEncode(ex.getClass().getName()));
		sb.append("&ozerrstack=").append(urlEncode(stackMsg.toString()));
		return urlEncode(sb.toString());
	}
	
	private static void resetSku() {
		skuBuffer = new StringBuffer("");
		skuIndex = 1;
	}
	
	private static void resetOrder() {
		// Clearing orders also clears SKUs, because unsent SKUs belong to the discarded orders.
		resetSku();
		orderBuffer = new StringBuffer("");
		orderIndex = 1;
	}
	
	private static void fetchRecoProducts(Handler handler, RecoResult recoResult){
		try {
			long time = new Date().getTime()/1000;
			String productsString = "-";
			// Product ids are joined with commas; null ids are sent as "-".
			if(recoResult.productIds!=null)
			{
				for (int i = 0; i < recoResult.productIds.length; i++) {
					if(i==0)
						productsString=recoResult.productIds[i];
					else
						productsString=productsString+","+recoResult.productIds[i];
				}
			}
			
	        URL url = new URL(recoBaseUrl + "?ozvt="+time + "&ozrt="+recoResult.status + "&ozpid="+productsString + "&ozrpnum="+recoResult.code + "&ozuid="+recoResult.message + "&ozvid="+visitorId);
	        HttpURLConnection conn =(HttpURLConnection)url.openConnection();

	        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	        String line = null;
	        if((line=reader.readLine())!=null){
	        	
	        	String status = getUrlParam(line, "status");
	        	String res_s = getUrlParam(line, "res_s");
	        	
	        	// Only the first response line is used, and status and res_s must be integers, or
	        	// the whole fetch ends in the catch block without notifying the handler.
	        	recoResult.totalCount = Integer.parseInt(status);
	        	recoResult.pageIndex = Integer.parseInt(res_s);
	        	
	        	// Everything after "res_v=" is taken as products. Example:
	        	// "status=1&res_s=1&res_v=p1=a,b" yields product p1 with tags a and b.
	        	if(recoResult.totalCount==1&&recoResult.pageIndex==1){
	        		String res_v = line.substring(line.indexOf("res_v=")+"res_v=".length());
	        		String[] products = res_v.split("&");
	        		for (int i = 0; i < products.length; i++) {
	        			RecoProduct product = new RecoProduct();
		        		String[] productRecos = products[i].split("=");
		        		product.productId=productRecos[0];
		        		
		        		String[] recos = productRecos[1].split(",");
		        		for (int j = 0; j < recos.length; j++) {
		        			product.tags.add(recos[j]);
						}
		        		
		        		recoResult.products.add(product);
					}
	        	}
	        	
	        	if(handler!=null)
	        		handler.sendMessage(new Message());
	        }
	        
	        reader.close();
	        conn.disconnect();
	    } catch (Exception e) {
	    	log("e", e.getMessage());
			StackTraceElement[] traceElements = e.getStackTrace();
			for (int i = 0; i < traceElements.length; i++) {
				log("e", "\tat " + traceElements[i].toString() + "\r\n");
			}
	    }
	}
	
	private static String urlEncode(String s) {
		try {
			// UTF-8 encoding with spaces as %20: "a b&c" becomes "a%20b%26c". If the charset is
			// unsupported, the input is returned unchanged.
			return (s = URLEncoder.encode(s, "utf8").replace("+", "%20"));
		} catch (UnsupportedEncodingException e) {
			log("e", e.getMessage());
			StackTraceElement[] traceElements = e.getStackTrace();
			for (int i = 0; i < traceElements.length; i++) {
				log("e", "\tat " + traceElements[i].toString() + "\r\n");
			}
		}
		
		return s;
	}
	
	/**
	 * Guards every database access, since saveRequestUrl and updateRequestStatus run on the
	 * request threads.
	 */
	public static Object lock=new Object();
	
	public static void saveRequestUrl(String url){
		if(storeRequest){
			synchronized (lock) {
				SQLiteDatabase db = appContext.openOrCreateDatabase("test.db", Context.MODE_PRIVATE, null);
				// tableCreated skips the CREATE statement after its first run in this process.
				if(!tableCreated){
					db.execSQL("create table if not exists logurl (id integer primary key autoincrement, url varchar, status integer)");
					tableCreated = true;
				}
				// Each URL is recorded with status 0 until updateRequestStatus overwrites it.
				db.execSQL("INSERT INTO logurl VALUES (NULL, ?, 0)", new Object[]{url});
				db.close();
			}
		}
	}
	
	public static void updateRequestStatus(String url, long status){
		if(storeRequest){
			synchronized (lock) {
				SQLiteDatabase db = appContext.openOrCreateDatabase("test.db", Context.MODE_PRIVATE, null);
				if (!tableCreated) {
					db.execSQL("create table if not exists logurl (id integer primary key autoincrement, url varchar, status integer)");
					tableCreated = true;
				}
				ContentValues values = new ContentValues();
				values.put("status", status);
				// Matches by URL text, so every stored row with the same URL gets the new status.
				db.update("logurl", values, "url=?", new String[] { url });
				db.close();
			}
		}
	}
	
	/**
	 * Writes the row count and every row to the warning log, regardless of showLog or
	 * storeRequest.
	 */
	public static void printStoredRequests(Activity activity){
		SQLiteDatabase db;
		synchronized (lock) {
			db = activity.openOrCreateDatabase("test.db", Context.MODE_PRIVATE, null);
			if (!tableCreated) {
				db.execSQL("create table if not exists logurl (id integer primary key autoincrement, url varchar, status integer)");
				tableCreated = true;
			}
			
			Cursor countC = db.rawQuery("select count(*) from logurl", null);
			while (countC.moveToNext()) {
				Log.w("SZ_AppTrack", "The number of requests is:  " + countC.getInt(0));
			}
			
			Cursor c = db.rawQuery("select * from logurl", null);
			while (c.moveToNext()) {
				int id = c.getInt(0);
				String u = c.getString(1);
				long status = c.getLong(2);
				Log.w("SZ_AppTrack", id+"\t"+status+"\t"+u);
			}
			db.close();
		}
	}
	
	static void log(String t, String msg){
		// String.valueOf turns a null message into "null"; levels other than i, w and e are
		// dropped.
		msg = String.valueOf(msg);
		if(!showLog){
			return;
		}else if(t.equals("i")){
			Log.i("SZ_AppTrack", msg);
		}else if(t.equals("w")){
			Log.w("SZ_AppTrack", msg);
		}else if(t.equals("e")){
			Log.e("SZ_AppTrack", msg);
		}
	}
}
