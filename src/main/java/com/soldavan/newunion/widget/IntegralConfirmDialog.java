/*
 * A confirmation dialog that, on submit, posts an exchange-level choice to the server and shows
 * the server's reply message as a toast. The request is built as form parameters: fixed header
 * fields, plus a JSON-serialized request object. That object carries the stored token, the user id
 * and the exchange level given at construction. Cancel does nothing.
 */
package com.soldavan.newunion.widget;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.http.HttpUtil;
import com.soldavan.newunion.model.reqmsg.ReqMsgChooseExchangeLevel;
import com.soldavan.newunion.util.SharePreferenceUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换确认框
 */
public class IntegralConfirmDialog extends ConfirmDialog {

    /**
     * Set once in the constructor and only read when the request object is built on submit.
     */
    private String exchangeLevel;

    public IntegralConfirmDialog(Context context, String title, String content, String exchangeLevel) {
        super(context, title, content);
        this.exchangeLevel = exchangeLevel;
    }


    @Override
    protected void cancel() {

    }

    @Override
    public void submit() {
        HttpUtil.post("https://app.example/app.do?", buildParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The reply must hold a nested "rspMsg" object with a "codeMsg" string. If
                    // either key is missing, a JSONException is thrown and caught below, so no
                    // toast is shown.
                    JSONObject rspMsg = response.getJSONObject("rspMsg");
                    Toast.makeText(IntegralConfirmDialog.this.context, rspMsg.getString("codeMsg"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    private RequestParams buildParams() {
        SharePreferenceUtil sp = SharePreferenceUtil.getInstance(context);
        RequestParams requestParams = new RequestParams();
        requestParams.put("serverCode", "s1");
        requestParams.put("version", "1");
        requestParams.put("uId", "demo_user");
        requestParams.put("msgCode", "XL0370");

        // Token and user id fall back to an empty string when they are absent from shared
        // preferences.
        ReqMsgChooseExchangeLevel reqMsg = new ReqMsgChooseExchangeLevel(sp.getString("token",""), sp.getString("userid",""), exchangeLevel);

        // The request object travels as a JSON string inside one form field, beside the plain
        // header fields.
        String json = new Gson().toJson(reqMsg);
        requestParams.put("reqMsg", json);
        requestParams.put("reqCheck", "XXX");
        requestParams.put("appType", "android");

        return requestParams;
    }
}
