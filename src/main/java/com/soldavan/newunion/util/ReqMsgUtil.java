/*
 * Builds the form parameters for the app's server calls. Each public method puts its arguments
 * into a map and serialises the map to JSON with GsonUtil. It then passes the JSON, together with
 * a fixed message code, to buildParams, which adds the envelope fields every call shares. The
 * class holds no per-request state, so the single instance from getInstance can be shared.
 */
package com.soldavan.newunion.util;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.util.json.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数的工具类
 */

public class ReqMsgUtil {

    private static ReqMsgUtil instance;

    /**
     * The method is synchronized, so two threads calling it at the same moment on first use get
     * the same instance.
     */
    public static synchronized ReqMsgUtil getInstance() {
        if (instance == null) {
            instance = new ReqMsgUtil();
        }
        return instance;
    }

    /**
     * 构建
     *
     * @param msgCode
     * @param reqMsgJson
     * @return
     */
    private RequestParams buildParams(String msgCode, String reqMsgJson) {
        RequestParams params = new RequestParams();

        // These envelope keys are the same for every message; only msgCode and reqMsg change
        // between calls.
        params.put("serverCode", "s1");
        params.put("version", BaseApplication.getInstance().getVersionName());
        // deviceId is read when the request is built, so a request built before NetUtil stores the
        // value carries whatever the field held at that moment.
        params.put("uId", BaseApplication.deviceId);
        params.put("msgCode", msgCode);
        params.put("reqMsg", reqMsgJson);
        // reqCheck is always this literal; it is not computed from the request.
        params.put("reqCheck", "XXX");
        params.put("appType", "android");

        // Only the message code is logged, not the reqMsg payload.
        Log.d("Net----", ":  " + msgCode);

        return params;
    }

    /**
     * XL0100会员注册接口
     */
    public RequestParams register(String phone, String refferee, String password, String confirmPassword) {

        // Key order in the JSON follows the HashMap, not the order of the put calls, so the
        // receiver must read fields by name.
        Map<String, String> reqData = new HashMap<>();
        reqData.put("phone", phone);
        reqData.put("refferee", refferee);
        reqData.put("password", password);
        reqData.put("confirmPassword", confirmPassword);

        return buildParams("XL0100", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * XL0110验证码下发接口
     */
    public RequestParams sendVerifyCode(String phone, String type) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("phone", phone);
        reqData.put("type", type);

        // XL0110 sends the phone number and a type value, passed through unchanged.
        return buildParams("XL0110", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * XL0120验证码校验接口
     */
    public RequestParams verifyCode(String phone, String randomCode) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("phone", phone);
        reqData.put("randomCode", randomCode);

        // XL0120 sends the code together with the phone number, so both must match what was used
        // with XL0110.
        return buildParams("XL0120", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * XL0200登陆接口
     */
    public RequestParams login(String username, String password) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("username", username);
        reqData.put("password", password);

        return buildParams("XL0200", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * XL0210重置密码接口
     */
    public RequestParams resetPassword(String phone, String randomCode, String newPassword) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("phone", phone);
        reqData.put("randomCode", randomCode);
        reqData.put("newPassword", newPassword);

        // XL0210 carries the code and the new password in one request.
        return buildParams("XL0210", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * XL0300借款人信息接口
     */
    public RequestParams getUserInfo(String token, String userId) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("token", token);
        reqData.put("userId", userId);

        // This and every later request carry token and userId. Those values come from the caller;
        // nothing here stores them.
        return buildParams("XL0300", GsonUtil.getGson().toJson(reqData));
    }


    /**
     * XL0310我的投资列表接口
     */
    public RequestParams getInvestList(String token, String userId, String pageSize, String pageIndex) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("token", token);
        reqData.put("userId", userId);
        reqData.put("pageSize", pageSize);
        reqData.put("pageIndex", pageIndex);

        // pageSize and pageIndex are sent as strings, so the caller must format the numbers.
        return buildParams("XL0310", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * 获取借款金额列表
     *
     * @param token
     * @param userId
     * @param pageSize
     * @param pageIndex
     * @param borrowStatus
     * @return
     */
    public RequestParams getBorrowList(String token, String userId, String pageSize, String pageIndex, String borrowStatus) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("token", token);
        reqData.put("userId", userId);
        reqData.put("pageSize", pageSize);
        reqData.put("pageIndex", pageIndex);
        reqData.put("borrowStatus", borrowStatus);

        // XL0320 adds borrowStatus to the same paging fields that XL0310 uses.
        return buildParams("XL0320", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * XL0330资金账户信息接口
     */
    public RequestParams getAccountInfo(String token, String userId) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("token", token);
        reqData.put("userId", userId);

        return buildParams("XL0330", GsonUtil.getGson().toJson(reqData));
    }


    /**
     * XL0340银行卡绑定接口
     */
    public RequestParams bindBankCard(String token,
                                      String userId,
                                      String accountName,
                                      String bankName,
                                      String branch,
                                      String bankAccount,
                                      String province,
                                      String city,
                                      String bankId,
                                      String userType,
                                      String cardPhone) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("token", token);
        reqData.put("userId", userId);
        reqData.put("accountName", accountName);
        reqData.put("bankName", bankName);
        reqData.put("branch", branch);
        reqData.put("bankAccount", bankAccount);
        reqData.put("province", province);
        reqData.put("city", city);
        reqData.put("bankId", bankId);
        reqData.put("userType", userType);
        reqData.put("cardPhone", cardPhone);

        // Each of the eleven arguments becomes a JSON field of the same name.
        return buildParams("XL0340", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * XL0341获取城市列表接口
     */
    public RequestParams getCityList(String province) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("province", province);

        // XL0341 sends only province, with no token or userId.
        return buildParams("XL0341", GsonUtil.getGson().toJson(reqData));
    }

    /**
     * XL0342银行支行列表接口
     */
    public RequestParams getBankBranchList(String province) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("province", province);

        // Sends the same single province field as getCityList; only the message code XL0342
        // differs.
        return buildParams("XL0342", GsonUtil.getGson().toJson(reqData));
    }


    /**
     * XL2500查询用户资产接口
     */
    public RequestParams getAssetInfo(String token, String userId) {

        Map<String, String> reqData = new HashMap<>();
        reqData.put("token", token);
        reqData.put("userId", userId);

        // XL2500 takes the same two fields as XL0300 and XL0330.
        return buildParams("XL2500", GsonUtil.getGson().toJson(reqData));
    }
}
