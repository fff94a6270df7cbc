/*
 * Rebinds the account to a new phone number using two requests that share one response handler.
 * The code button sends an XL0110 request for the number typed so far and starts a TimeButton on
 * itself. The bind button, once the number field is non-empty, sends XL0356 with the token, user
 * id, new number, old number from prefs and typed code. requestType, set by whichever params
 * builder ran last, tells onJsonObjectSuccess which reply it is handling. A successful bind stores
 * the new number in prefs and returns it to the caller.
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
import com.soldavan.newunion.model.reqmsg.ReqMsgEditPhone;
import com.soldavan.newunion.model.reqmsg.ReqMsgSendPhone;
import com.soldavan.newunion.task.TimeButton;
import com.soldavan.newunion.ui.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityEditPhoneActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_accountsecurtity_editphone_et)
    public EditText activity_accountsecurtity_editphone_et;
    @InjectView(R.id.activity_accountsecurtity_editphonebinding_bt)
    public Button activity_accountsecurtity_editphonebinding_bt;
    @InjectView(R.id.activity_accountsecurtity_editphone_code_bt)
    public Button activity_accountsecurtity_editphone_code_bt;
    @InjectView(R.id.activity_accountsecurtity_editphone_code_et)
    public EditText activity_accountsecurtity_editphone_code_et;
    @InjectView(R.id.activity_accountsecurtity_editphone_tv)
    public TextView activity_accountsecurtity_editphone_tv;
    /**
     * 0 means the last request built was the code request and 1 the bind request. The two params
     * builders set it and onJsonObjectSuccess reads it.
     */
    private int requestType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsecurtity_editphone;
    }

    @Override
    public void initViews() {
        topbar.setTitle("手机绑定");
        topbar.setmLeftButtonOnClickListener(this);
        setupViews();
    }

    private void setupViews() {
        // The current number comes from the "phone" intent extra and is only displayed; the bind
        // request takes the old number from prefs instead.
        String phone = getIntent().getStringExtra("phone");
        activity_accountsecurtity_editphone_tv.setText(phone);
        // Both buttons route to onClick below, which also receives the top bar's left-button
        // clicks registered in initViews, so it dispatches on view id.
        activity_accountsecurtity_editphone_code_bt.setOnClickListener(this);
        activity_accountsecurtity_editphonebinding_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_top_let:
                finish();
                break;
            case R.id.activity_accountsecurtity_editphone_code_bt:
                // The code request is built from the number field as it stands; only the bind path
                // runs validateNewPhoneInput. TimeButton is started right after posting, on the
                // same button.
                postWithLoading("https://www.app-server.example/app.do?", buildSendCodeParams());
                new TimeButton(this).execute(activity_accountsecurtity_editphone_code_bt);
                break;
            case R.id.activity_accountsecurtity_editphonebinding_bt:
                boolean validateNewPhoneInput = validateNewPhoneInput();
                if (validateNewPhoneInput) {
                    postWithLoading("https://www.app-server.example/app.do?", buildBindPhoneParams());
                }
                break;
            default:
                break;
        }

    }

    private boolean validateNewPhoneInput() {
        if (("".equals(getText(activity_accountsecurtity_editphone_et)))
                || getText(activity_accountsecurtity_editphone_et) == null) {
            showToast("新号码不能为空");
            return false;
        }
        return true;
    }

    private RequestParams buildSendCodeParams() {
        requestType = 0;
        ReqMsgSendPhone reqMsgSendPhone = new ReqMsgSendPhone(getText(activity_accountsecurtity_editphone_et), null, "0");
        return ReqMsg.getBaseParams("XL0110", toJson2(reqMsgSendPhone));
    }

    private RequestParams buildBindPhoneParams() {
        // Set before the request is built, so the reply handler treats the next response as a bind
        // reply.
        requestType = 1;
        // The old number is read from prefs, the value that a successful bind overwrites.
        ReqMsgEditPhone reqMsgEditPhone = new ReqMsgEditPhone(
                getPrefs().getString("token", ""),
                getPrefs().getString("userid", ""),
                getText(activity_accountsecurtity_editphone_et),
                getPrefs().getString("phone", ""),
                getText(activity_accountsecurtity_editphone_code_et));
        return ReqMsg.getBaseParams("XL0356", toJson2(reqMsgEditPhone));
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (requestType == 0) {//发送验正码
            try {
                JSONObject jsonObject = response.getJSONObject("rspMsg");
                // For the code request, any reply carrying busCode shows its codeMsg, whether it
                // succeeded or not, and nothing else changes.
                if (jsonObject.has("busCode")) {
                    showToast(jsonObject.getString("codeMsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {//手机绑定
            try {
                JSONObject jsonObject = response.getJSONObject("rspMsg");
                if ("0000".equals(jsonObject.getString("busCode"))) {
                    String newPhone = getText(activity_accountsecurtity_editphone_et);
                    // Saving the new number to prefs makes it the old number in any later bind
                    // request.
                    getPrefs().putString("phone", newPhone);
                    Intent intent = getIntent();
                    intent.putExtra("message", newPhone);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // This runs after finish too, since finish does not return, so every bind reply
                // with a codeMsg is toasted.
                showToast(jsonObject.getString("codeMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
