/*
 * Requests an SMS code: the button posts the typed phone number with type "0" under XL0800. The
 * reply is only checked for an rspMsg object, and a missing one is just printed. initViews does
 * nothing; the phone field is bound in onCreate.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值验证码页
 */
public class ChongzhiCodeActivity extends BaseActivity {

    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phoneEdit = (EditText) findViewById(R.id.phoneTxt);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhicode;
    }

    public void onClickChongzhi(View v){
        switch (v.getId()) {
            case R.id.getRandomCodeBtn:
                // 发送短信验证码
                Map<String, String> pageMap = new HashMap<>();
                // Sends the text as typed, with no format or emptiness check.
                pageMap.put("phone", phoneEdit.getText().toString());
                pageMap.put("type", "0");

                postWithLoading("https://api.example/app.do?", buildParams("XL0800", new Gson().toJson(pageMap)));
                break;
            case R.id.img_top_let:
                finish();
                break;
        }
    }

    @Override
    public void postWithLoading(String url, RequestParams rp) {
        super.postWithLoading(url, rp);
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // The rspMsg value is discarded and nothing is shown to the user whether it is present
            // or not.
            response.getJSONObject("rspMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
