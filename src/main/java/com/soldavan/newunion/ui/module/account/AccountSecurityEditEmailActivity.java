/*
 * Lets the user bind or change the account email by requesting a verification code and then
 * submitting the email with that code. initViews reads the current email from the Intent to choose
 * the bind or change title. Both buttons route to onClick, which validates the input and posts a
 * request. Each builder sets requestMode before posting, and onJsonObjectSuccess reads it to parse
 * the reply as a code send or as the bind result. A successful bind hands the new email back to
 * the caller under message with RESULT_OK.
 */
package com.soldavan.newunion.ui.module.account;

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
import com.soldavan.newunion.model.reqmsg.ReqMsgEditEmail;
import com.soldavan.newunion.model.reqmsg.ReqMsgSendPhone;
import com.soldavan.newunion.task.TimeButton;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityEditEmailActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.activity_accountsecurity_editemail_bt)
    public Button activity_accountsecurity_editemail_bt;
    @InjectView(R.id.activity_accountsecurity_editemailbinding_bt)
    public Button activity_accountsecurity_editemailbinding_bt;
    @InjectView(R.id.activity_accountsecurity_editemail_tv)
    public TextView activity_accountsecurity_editemail_tv;
    @InjectView(R.id.activity_accountsecurity_editemail_et)
    public EditText activity_accountsecurity_editemail_et;
    @InjectView(R.id.activity_accountsecurity_editcode_et)
    public EditText activity_accountsecurity_editcode_et;

    /**
     * Set to 0 by the code-request builder and 1 by the bind builder. It holds only the latest
     * value, so each reply is parsed as whichever request was built last.
     */
    private int requestMode = 0;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsecurtity_editemail;
    }

    @Override
    public void initViews() {
        email = getIntent().getStringExtra("email");
        // 未绑定 means no email is bound yet, so the current-email label is hidden; any other value,
        // null included, is shown as the current address.
        if ("未绑定".equals(email)) {
            topbar.setTitle("绑定邮箱");
            activity_accountsecurity_editemail_tv.setVisibility(View.GONE);
        } else {
            topbar.setTitle("邮箱修改");
            activity_accountsecurity_editemail_tv.setText(email);
        }
        topbar.setmLeftButtonOnClickListener(this);
        initListeners();
    }

    private void initListeners() {
        activity_accountsecurity_editemail_bt.setOnClickListener(this);
        activity_accountsecurity_editemailbinding_bt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_accountsecurity_editemail_bt:  // 获取验证码
                if (checkEmail()) {
                    postWithLoading("https://app.example/app.do?",buildSendCodeParams(getText(activity_accountsecurity_editemail_et)));
                    // The TimeButton task starts only after checkEmail passes and the request is
                    // posted.
                    new TimeButton(this).execute(activity_accountsecurity_editemail_bt);
                }
                break;
            case R.id.activity_accountsecurity_editemailbinding_bt:  //绑定邮箱
                if (validateInput()) {
                    postWithLoading("https://app.example/app.do?",buildEditEmailParams());
                }
                break;
            // Any other view id falls through with no action.
            case R.id.img_top_let:
                finish();
                break;
        }
    }


    public boolean validateInput() {
        boolean checkResult = false;
        // The first failing check shows its toast and stops, in the order empty email, email
        // format, empty code; checkEmail below runs the same email checks without the code.
        if ("".equals(getText(activity_accountsecurity_editemail_et))
                || getText(activity_accountsecurity_editemail_et) == null) {
            showToast("邮箱不能为空");
        } else if (!StringUtil.isEmail(
                getText(activity_accountsecurity_editemail_et))) {
            showToast("邮箱格式不对");
        } else if ("".equals(getText(activity_accountsecurity_editcode_et))) {
            showToast("验证码不能为空");
        } else {
            checkResult = true;
        }
        return checkResult;
    }

    public boolean checkEmail() {
        boolean checkResult = false;
        if ("".equals(getText(activity_accountsecurity_editemail_et))
                || getText(activity_accountsecurity_editemail_et) == null) {
            showToast("邮箱不能为空");
        } else if (!StringUtil.isEmail(
                getText(activity_accountsecurity_editemail_et))) {
            showToast("邮箱格式不对");
        } else {
            checkResult = true;
        }
        return checkResult;
    }

    private RequestParams buildSendCodeParams(String phone) {
        // Set before the params are returned, so the reply to this post is read as a code send.
        // The parameter named phone carries the email text.
        requestMode = 0;

        return ReqMsg.getBaseParams("XL0800",
                toJson2(new ReqMsgSendPhone(null, phone, "1")));
    }

    // 绑定邮箱
    private RequestParams buildEditEmailParams() {
        requestMode = 1;
        return ReqMsg.getBaseParams("XL0353",
                toJson2(new ReqMsgEditEmail(getPrefs().getString("token", ""),
                        getPrefs().getString("userid", ""),
                        getText(activity_accountsecurity_editemail_et),
                        getText(activity_accountsecurity_editcode_et)
                )));
    }
    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (requestMode == 0) {
            try {
                JSONObject dataJsonObject = response.getJSONObject("rspMsg"); // 获取数据body
                String randomCode = dataJsonObject.optString("randomCode");

                // Only the marker smsError is reported; any other or missing randomCode passes
                // silently.
                if ("smsError".equals(randomCode)) {
                    showToast("发送邮箱验 证码出错,请重新获取");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject dataJsonObject = response.getJSONObject("rspMsg"); // 获取数据body
                // getString throws if busCode or codeMsg is missing, which skips both the result
                // and the toast.
                String busCode = dataJsonObject.getString("busCode");
                String codeMsg = dataJsonObject.getString("codeMsg");
                if ("0000".equals(busCode)) {
                    // Reuses the launching Intent, so the caller also gets back its original email
                    // extra alongside message.
                    Intent intent = getIntent();
                    intent.putExtra("message", getText(activity_accountsecurity_editemail_et));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // codeMsg is toasted on every bind reply, success included, because finish does
                // not return from this method.
                showToast(codeMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
