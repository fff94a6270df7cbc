/*
 * Lets the user rename the account. The current name arrives in the "username" intent extra and is
 * shown in a TextView; the new name is typed into an EditText. onClickEditUserName checks that the
 * new name is not empty, then posts an XL0352 request carrying the token, user id, old name and
 * new name. On a "0000" reply the activity sets a name-state flag in prefs, returns the new name
 * to its caller as the "message" extra with RESULT_OK, and finishes.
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
import com.soldavan.newunion.model.reqmsg.ReqMsgUserName;
import com.soldavan.newunion.ui.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityEditNameActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_accountsecurity_editname_et)
    public EditText activity_accountsecurity_editname_et;
    @InjectView(R.id.activity_accountsecurity_editusername_tv)
    public TextView activity_accountsecurity_editusername_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsecurtity_editusername;
    }

    @Override
    public void initViews() {
        topbar.setTitle("用户名修改");
        topbar.setmLeftButtonOnClickListener(this);
        loadUserName();
    }

    private void loadUserName() {
        // The name displayed here is also the old name sent by buildEditUserNameParams.
        String oldName = getIntent().getStringExtra("username");
        activity_accountsecurity_editusername_tv.setText(oldName);
    }

    @Override
    public void onClick(View view) {
        finish();
    }


    public void onClickEditUserName(View view) {
        boolean inputValid = validateUserNameInput();
        if (inputValid) {
            postWithLoading("https://www.app-server.example/app.do?", buildEditUserNameParams());
        }
    }

    private boolean validateUserNameInput() {
        // A name counts as empty when getText gives "" or null.
        if (("".equals(getText(activity_accountsecurity_editname_et)))
                || getText(activity_accountsecurity_editname_et) == null) {
            showToast("用户名不能为空");
            return false;
        }
        return true;
    }


    /**
     * 帐号安全-修改用户名(XL0352)
     */
    private RequestParams buildEditUserNameParams() {
        // The old name is read back from the TextView, not from the intent, so it matches what
        // loadUserName displayed.
        ReqMsgUserName reqMsgUserName = new ReqMsgUserName(
                getPrefs().getString("token", ""),
                getPrefs().getString("userid", ""),
                activity_accountsecurity_editusername_tv.getText().toString(),
                getText(activity_accountsecurity_editname_et));
        return ReqMsg.getBaseParams("XL0352", toJson2(reqMsgUserName));
    }


    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject jsonObject = response.getJSONObject("rspMsg");
            if ("0000".equals(jsonObject.getString("busCode"))) {
                getPrefs().putString("nameState", "0");
                // The caller receives the new name through the same intent that started this
                // screen, with "message" added.
                Intent intent = getIntent();
                intent.putExtra("message", getText(activity_accountsecurity_editname_et));
                setResult(RESULT_OK, intent);
                finish();
            }
            // This toast also runs after finish on success, since finish does not return early.
            showToast(jsonObject.getString("codeMsg"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
