/*
 * Runs a two-page password reset. Page one takes a phone number; Next checks that it is not empty,
 * requests a verification code, moves the pager to page two and starts TimeButton on the get-code
 * button. Page two can request the code again and submits the code with the new password. Each
 * request builder sets step, and onJsonObjectSuccess reads step to decide how to parse the reply,
 * so step always describes the most recently built request.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.ViewPagerAdapter;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgPassword;
import com.soldavan.newunion.model.reqmsg.ReqMsgSendPhone;
import com.soldavan.newunion.task.TimeButton;
import com.soldavan.newunion.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button nextButton, submitButton, getCodeButton;
    private EditText phoneEdit, codeEdit, passwordEdit;
    private TextView phoneHint;
    public ViewPager pager;
    /**
     * The trimmed phone number kept by checkPhone. The resend and reset requests use it instead of
     * reading the field again.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = getLayoutInflater();
        List<View> viewList = new ArrayList<View>();

        // Pager page 0 holds the phone entry and the Next button.
        View v = inflater.inflate(R.layout.forgotpassword, null, false);
        phoneEdit = (EditText) v.findViewById(R.id.fragment_forgot_phone_et);
        nextButton = (Button) v.findViewById(R.id.fragment_forgot_nextButton_bt);
        nextButton.setOnClickListener(this);

        // Pager page 1 holds the phone hint, the code field, the get-code button, the new password
        // field and the submit button.
        View v1 = inflater.inflate(R.layout.forgotpassword2, null, false);
        phoneHint = (TextView) v1.findViewById(R.id.fragment_forgotpassword_phone_tv);
        codeEdit = (EditText) v1.findViewById(R.id.fragment_forgotpassword_phone_et);
        getCodeButton = (Button) v1.findViewById(R.id.getforgotcode);
        getCodeButton.setOnClickListener(this);
        passwordEdit = (EditText) v1.findViewById(R.id.fragment_forgotpassword_password_et);
        submitButton = (Button) v1.findViewById(R.id.fragment_forgotpassword_btn);
        submitButton.setOnClickListener(this);

        viewList.add(v);
        viewList.add(v1);

        pager = (ViewPager) findViewById(R.id.forgotpasswordviewPager);
        pager.setAdapter(new ViewPagerAdapter(viewList));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_forgot_nextButton_bt:
                onNextStep();
                break;
            case R.id.getforgotcode:
                // Resending posts directly and does not start TimeButton.
                postWithLoading("https://api.example/app.do?", buildSendCodeParams());
                break;
            case R.id.fragment_forgotpassword_btn:
                if (validateInput())
                    postWithLoading("https://api.example/app.do?", buildResetParams());
                break;

        }
    }

    /**
     * 验证提交信息
     *
     * @return boolean
     */
    private boolean validateInput() {
        // The trimmed code is checked first, then the untrimmed password, and only the first
        // failure is toasted. With both empty, only the code message appears.
        boolean signUpMark = true;
        String code = getText(codeEdit).trim();
        String password = getText(passwordEdit);

        if ("".equals(code) || code.length() < 1) {
            showToast("验证码不能为空");
            signUpMark = false;
        } else if ("".equals(password) || password.length() < 1) {
            showToast("新密码不能为空");
            signUpMark = false;
        }
        return signUpMark;
    }

    private void onNextStep() {
        if (checkPhone()) {
            // The pager moves to page two only when checkPhone passed, and by then checkPhone has
            // already posted the code request.
            pager.setCurrentItem(1);
            new TimeButton(this).execute(getCodeButton);

        }
    }

    private boolean checkPhone() {
        boolean checkPhone = true;
        // Stored before the request so that buildSendCodeParams and buildResetParams can reuse it.
        phone = getText(phoneEdit).trim();
        if ("".equals(phone) || phone.length() < 1) {
            checkPhone = false;
            showToast("手机号码不能空");
        } else {
            postWithLoading("https://api.example/app.do?", buildSendPhoneParams());
            phoneHint.setText("验证短信已经发送到  " + phone);
        }
        return checkPhone;
    }

    /**
     * 组装请求代码
     */
    private RequestParams buildSendPhoneParams() {
        // Reads the phone field again, untrimmed, while buildSendCodeParams uses the trimmed
        // phone.
        step = 0;
        return ReqMsg.getBaseParams("XL0800",
                toJson2(new ReqMsgSendPhone(getText(phoneEdit), null, "0")));
    }

    private RequestParams buildSendCodeParams() {
        step = 0;
        return ReqMsg.getBaseParams("XL0800",
                toJson2(new ReqMsgSendPhone(phone, null, "0")));
    }

    /**
     * 重置密码
     *
     * @return RequestParams
     */
    private RequestParams buildResetParams() {
        // Switches replies to the reset branch. The code is sent trimmed and the password exactly
        // as typed.
        step = 1;
        return ReqMsg.getBaseParams("XL0210",
                toJson2(new ReqMsgPassword(phone, getText(codeEdit).trim(), null, getText(passwordEdit))));
    }

    private int step = 0;//操作步骤 0 获取验证码,1,重置密码

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        // For a step 0 reply, only a randomCode of "smsError" is reported; any other value passes
        // without a message.
        if (step == 0)
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                String randomCode = rspMsg.optString("randomCode");
                if ("smsError".equals(randomCode)) {
                    showToast("发送手机验 证码出错,请重新获取");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        else
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                // When busCode is "0000" the activity finishes. codeMsg is toasted in both cases,
                // because finish does not stop the method.
                if ("0000".equals(rspMsg.getString("busCode")))
                    finish();
                showToast(rspMsg.getString("codeMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
