/*
 * Lets a user with a bound phone reset their trade password with an SMS code. On startup it reads
 * the saved phone from preferences. If one is stored it requests a code; if not, it shows a dialog
 * that leads to the phone-binding screen, and either dialog choice closes this screen. The resend
 * and confirm buttons post to the same endpoint. The shared requestType field records which
 * request was built last, so onJsonObjectSuccess can tell a code-send reply from a password-change
 * reply.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgSendPhone;
import com.soldavan.newunion.task.TimeButton;
import com.soldavan.newunion.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityForgottradePasswordActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_accountsecurity_forgotradepassword_phone_et)
    public EditText activity_accountsecurity_forgotradepassword_phone_et;

    @InjectView(R.id.activity_accountsecurity_forgotradepassword_phone_tv)
    public TextView activity_accountsecurity_forgotradepassword_phone_tv;

    @InjectView(R.id.activity_accountsecurity_forgotradepassword_password_et)
    public EditText activity_accountsecurity_forgotradepassword_password_et;

    @InjectView(R.id.activity_accountsecurity_forgotradepassword_phonecode_bt)
    public Button activity_accountsecurity_forgotradepassword_phonecode_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsecurtity_forgottradepassword;
    }

    @Override
    public void initViews() {
        topbar.setTitle("交易密码");
        topbar.setmLeftButtonOnClickListener(this);
        sendVerifyCode();
    }

    private void sendVerifyCode() {
        // The trimmed phone is kept in the field, and the change-password body reuses it, so a
        // resend or confirmation always targets the phone read here.
        phone = this.getPrefs().getString("phone", "").trim();
        // An empty or all-blank stored value leads to the binding dialog instead of a request.
        if (!"".equals(phone) && phone.length() >= 1) {
            activity_accountsecurity_forgotradepassword_phone_tv.setText("验证短信已经发送到" + phone);
            postWithLoading("https://www.example/app.do?", buildSendCodeParams());
        } else {
            showBindPhoneDialog();
        }

    }

    private RequestParams buildSendCodeParams() {
        // Set before posting so that onJsonObjectSuccess reads the reply as a code-send result.
        requestType = 0;
        ReqMsgSendPhone reqMsgSendPhone = new ReqMsgSendPhone(phone, null, "0");
        return ReqMsg.getBaseParams("XL0800", toJson2(reqMsgSendPhone));
    }

    /**
     * 重新发送验证码
     */
    public void onClick_activity_accountsecurity_forgotradepassword_phonecode_bt(View view) {
        // Resends for the same stored phone, then hands the button to a new TimeButton task.
        postWithLoading("https://www.example/app.do?", buildSendCodeParams());
        TimeButton timeButton = new TimeButton(this);
        timeButton.execute(activity_accountsecurity_forgotradepassword_phonecode_bt);
    }

    /**
     * 确认
     */
    public void onClick_activity_accountsecurity_forgotradepassword_phone_bt(View view) {
        // Posts only when both the code field and the new-password field are non-empty; otherwise
        // validateInput has already shown a toast.
        if (validateInput()) {
            postWithLoading("https://www.example/app.do?", buildChangePasswordParams());
        }

    }

    private RequestParams buildChangePasswordParams() {
        // Marks the next reply as a password-change result, which is checked on busCode instead of
        // randomCode.
        requestType = 1;
        Map<String, String> params = buildPasswordChangeFields();
        return ReqMsg.getBaseParams("XL0357", toJson2(params));
    }

    private Map<String, String> buildPasswordChangeFields() {
        Map<String, String> changePasswordFields = new HashMap<String, String>();
        // token and userId come from preferences with empty-string defaults. phone is the field
        // set in sendVerifyCode. randomCode is read from the phone_et field, which this screen
        // uses as the code input, as its empty-check toast shows.
        changePasswordFields.put("token", this.getPrefs().getString("token", ""));
        changePasswordFields.put("userId", this.getPrefs().getString("userid", ""));
        changePasswordFields.put("phone", phone);
        changePasswordFields.put("randomCode", getText(activity_accountsecurity_forgotradepassword_phone_et));
        changePasswordFields.put("newPassword", getText(activity_accountsecurity_forgotradepassword_password_et));
        return changePasswordFields;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private boolean validateInput() {
        boolean result = false;
        // The code is checked before the password, so only the first empty field is reported.
        if ("".equals(getText(activity_accountsecurity_forgotradepassword_phone_et))
                || getText(activity_accountsecurity_forgotradepassword_phone_et) == null) {
            showToast("验证码不能为空");
        } else if ("".equals(getText(activity_accountsecurity_forgotradepassword_password_et))
                || getText(activity_accountsecurity_forgotradepassword_password_et) == null) {
            showToast("新交易密码不能为空");
        } else {
            result = true;
        }
        return result;
    }

    private void showBindPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("你还没有绑定手机,是否现在去绑定手机").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(AccountSecurityForgottradePasswordActivity.this, AccountSecurityEditPhoneActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick one of
        // the two buttons, and each one closes this activity.
        builder.setCancelable(false);
        AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * Package-private; stays empty until sendVerifyCode fills it.
     */
    String phone = "";
    /**
     * 0 means the last request built was a code send; 1 means a password change.
     */
    private int requestType = 0;

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (requestType == 0) {
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                // For a code send, only the value smsError produces feedback. optString yields an
                // empty string when randomCode is absent, so a missing key is silent too.
                if ("smsError".equals(rspMsg.optString("randomCode"))) {
                    showToast("发送手机验 证码出错,请重新获取");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                // busCode 0000 closes the screen. codeMsg is toasted whether or not it succeeded,
                // and a missing key jumps to the JSONException branch without a toast.
                if ("0000".equals(rspMsg.getString("busCode"))) {
                    finish();
                }
                showToast(rspMsg.getString("codeMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
