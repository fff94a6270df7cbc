/*
 * Lets the user change the login password from three fields: current, new, and new repeated.
 * onClickEditLoginPassword calls validateInput, which must pass before
 * buildEditLoginPasswordParams reads the fields plus the token and user id from prefs into an
 * XL0354 request. postWithLoading sends it, and the reply arrives in onJsonObjectSuccess, which
 * decides whether the new password is stored and the screen closed. The top bar's left button
 * closes the screen through onClick.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgEditLoginOrTradePassword;
import com.soldavan.newunion.ui.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONObject;

public class AccountSecurityEditLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_accountsecurity_editloginpassword_new_et)
    public EditText activity_accountsecurity_editloginpassword_new_et;
    @InjectView(R.id.activity_accountsecurity_editloginpassword_original_et)
    public EditText activity_accountsecurity_editloginpassword_original_et;
    @InjectView(R.id.activity_accountsecurity_editloginpassword_new_re_et)
    public EditText activity_accountsecurity_editloginpassword_new_re_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsecurtity_editloginpassword;
    }

    @Override
    public void initViews() {
        topbar.setTitle("登录密码");
        // Registering this activity as the left-button listener is what makes onClick below finish
        // the activity.
        topbar.setmLeftButtonOnClickListener(this);
    }

    public void onClickAccountSecurity(View view) {

    }

    @Override
    public void onClick(View view) {
        finish();
    }


    /**
     * Nothing is sent unless validateInput returns true.
     */
    public void onClickEditLoginPassword(View view) {
        if (validateInput()) {
            postWithLoading("https://www.app-server.example/app.do?", buildEditLoginPasswordParams());
        }
    }

    /**
     * Checks the fields in the order original, new, repeat and stops at the first empty one, so at
     * most one toast shows per tap. A field counts as empty when getText gives "" or null.
     */
    private boolean validateInput() {
        boolean lockEnabled = true;
        if (("".equals(getText(activity_accountsecurity_editloginpassword_original_et)))
                || getText(activity_accountsecurity_editloginpassword_original_et) == null) {
            showToast("原始密码不能为空");
            lockEnabled = false;
            return lockEnabled;
        }
        if (("".equals(getText(activity_accountsecurity_editloginpassword_new_et)))
                || getText(activity_accountsecurity_editloginpassword_new_et) == null) {
            showToast("新密码不能为空");
            lockEnabled = false;
            return lockEnabled;
        }
        if (("".equals(getText(activity_accountsecurity_editloginpassword_new_re_et)))
                || getText(activity_accountsecurity_editloginpassword_new_re_et) == null) {
            showToast("确认新密码不能为空");
            lockEnabled = false;
            return lockEnabled;
        }
        return lockEnabled;
    }

    /**
     * 帐号安全-修改登录密码(XL0354)
     */
    private RequestParams buildEditLoginPasswordParams() {
        // Token and user id come from prefs, read with an empty-string fallback argument. The
        // three passwords come straight from the fields, in the order the request constructor
        // takes them.
        ReqMsgEditLoginOrTradePassword reqMsgEditLoginOrTradePassword = new ReqMsgEditLoginOrTradePassword(
                getPrefs().getString("token", ""),
                getPrefs().getString("userid", ""),
                getText(activity_accountsecurity_editloginpassword_original_et),
                getText(activity_accountsecurity_editloginpassword_new_et),
                getText(activity_accountsecurity_editloginpassword_new_re_et));
        // Wraps the JSON from toJson2 in the base parameters under the XL0354 code.
        return ReqMsg.getBaseParams("XL0354", toJson2(reqMsgEditLoginOrTradePassword));
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject jsonObject = response.getJSONObject("rspMsg");
            // Only a busCode of "0000" counts as success. In that case the new password from the
            // field is saved to prefs before the activity finishes.
            if ("0000".equals(jsonObject.getString("busCode"))) {
                getPrefs().savePassword(getText(activity_accountsecurity_editloginpassword_new_et));
                finish();
            }
            // finish does not end this method, so the server's codeMsg is shown on success and
            // failure alike.
            showToast(jsonObject.getString("codeMsg"));
        } catch (Exception e) {
            // Any exception, including a missing rspMsg, busCode or codeMsg key, is only printed.
            // The screen stays open and no toast appears.
            e.printStackTrace();
        }
    }

}
