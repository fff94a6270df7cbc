/*
 * Lets the user change the trade password, working like the login-password screen but sending
 * XL0355 and saving nothing locally on success. onClickEditTradepassword serves two views. The
 * submit button posts the request only after validateInput passes; the forget TextView opens
 * AccountSecurityForgottradePasswordActivity. buildEditTradePasswordParams combines the token and
 * user id from prefs with the three fields, and onJsonObjectSuccess closes the screen when busCode
 * is "0000". The top bar's left button closes it through onClick.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgEditLoginOrTradePassword;
import com.soldavan.newunion.ui.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONObject;

public class AccountSecurityEdittradePasswordActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_accountsecurity_edittradepassword_original_et)
    public EditText activity_accountsecurity_edittradepassword_original_et;
    @InjectView(R.id.activity_accountsecurity_edittradepassword_new_re_et)
    public EditText activity_accountsecurity_edittradepassword_new_re_et;
    @InjectView(R.id.activity_accountsecurity_edittradepassword_new_et)
    public EditText activity_accountsecurity_edittradepassword_new_et;
    @InjectView(R.id.activity_accountsecurity_edittradepassword_forget_tv)
    public TextView activity_accountsecurity_edittradepassword_forget_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsecurtity_edittradepassword;
    }

    @Override
    public void initViews() {
        topbar.setTitle("交易密码");
        topbar.setmLeftButtonOnClickListener(this);
    }

    /**
     * Dispatches on view id; a click from any other view does nothing.
     */
    public void onClickEditTradepassword(View view){
        switch (view.getId()){
            case R.id.activity_accountsecurity_edittradepassword_bt:
                if (validateInput()) {
                    postWithLoading("https://www.app-server.example/app.do?", buildEditTradePasswordParams());
                }
                break;
            case R.id.activity_accountsecurity_edittradepassword_forget_tv:
                // Starts the forgot screen on top without finishing this one, so going back
                // returns here.
                startActivity(new Intent(this,AccountSecurityForgottradePasswordActivity.class));
                break;
        }
    }

    /**
     * Fields are checked in the order original, new, repeat, stopping at the first empty one with
     * its own toast. A field is empty when getText gives "" or null.
     */
    private boolean validateInput() {
        boolean lockEnabled = true;
        if (("".equals(getText(activity_accountsecurity_edittradepassword_original_et)))
                || getText(activity_accountsecurity_edittradepassword_original_et) == null) {
            showToast("原始交易密码不能为空");
            lockEnabled = false;
            return lockEnabled;
        }
        if (("".equals(getText(activity_accountsecurity_edittradepassword_new_et)))
                || getText(activity_accountsecurity_edittradepassword_new_et) == null) {
            showToast("新交易密码不能为空");
            lockEnabled = false;
            return lockEnabled;
        }
        if (("".equals(getText(activity_accountsecurity_edittradepassword_new_re_et)))
                || getText(activity_accountsecurity_edittradepassword_new_re_et) == null) {
            showToast("确认新交易密码不能为空");
            lockEnabled = false;
            return lockEnabled;
        }
        return lockEnabled;
    }

    @Override
    public void onClick(View view) {
        // Reached from the top bar's left button registered in initViews.
        finish();
    }

    /**
     * 帐号安全-修改交易密码(XL0355)
     */
    private RequestParams buildEditTradePasswordParams() {
        // Uses the same request type as the login-password change; only the XL0355 code below
        // tells the two apart.
        ReqMsgEditLoginOrTradePassword reqMsgEditLoginOrTradePassword = new ReqMsgEditLoginOrTradePassword(
                getPrefs().getString("token", ""),
                getPrefs().getString("userid", ""),
                getText(activity_accountsecurity_edittradepassword_original_et),
                getText(activity_accountsecurity_edittradepassword_new_et),
                getText(activity_accountsecurity_edittradepassword_new_re_et));
        return ReqMsg.getBaseParams("XL0355", toJson2(reqMsgEditLoginOrTradePassword));
    }


    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject jsonObject = response.getJSONObject("rspMsg");
            // Unlike the login-password screen, success does not store the new password in prefs.
            if("0000".equals(jsonObject.getString("busCode"))){
                finish();
            }
            // codeMsg is shown whether or not the change succeeded, since finish does not return.
            showToast(jsonObject.getString("codeMsg"));
        } catch (Exception e) {
            // Every exception is caught here, so a malformed reply only prints a stack trace and
            // leaves the screen open.
            e.printStackTrace();
        }
    }
}
