/*
 * Collects a real name, an ID number and the kind of identity document, and sends them to the
 * server. When the reply's busCode equals "0000", it saves the name and returns it to the caller.
 * The region picker writes the chosen label into the validity TextView and its index into
 * selectedIndex, so reopening the dialog shows the last choice checked. onClickEditRealName runs
 * validateInput first and builds the request only if it passes; the response handler reuses the
 * label captured then.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.renrovel.apptrack.AppTrack_2539;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgRealName;
import com.soldavan.newunion.ui.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名制
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.activity_realname_code_et)
    public EditText activity_realname_code_et;
    @InjectView(R.id.activity_realname_et)
    public EditText activity_realname_et;
    @InjectView(R.id.activity_realname_validity_tv)
    public TextView activity_realname_validity_tv;
    /**
     * Index of the last chosen entry in the region list. It starts at the first entry and is
     * updated by RegionChoiceListener.
     */
    int selectedIndex = 0;
    /**
     * Label read from the validity TextView when the request is built. onJsonObjectSuccess reuses
     * it, so it holds the label from send time, not a later pick.
     */
    private String validityText;

    @OnClick(R.id.address)
    public void onClickAddress() {
        final String[] actValidityStatus = new String[]{"中国内地", "港澳回乡证", "台湾台胞证", "海外护照及其他"};
        showSingleChoiceDialog(activity_realname_validity_tv, actValidityStatus, selectedIndex);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    public void initViews() {
        topbar.setTitle("真实姓名");
        topbar.setmLeftButtonOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    public void onClickEditRealName(View view) {
        if (validateInput()) {
            postWithLoading("https://www.service.example/app.do?", buildRequestParams());
        }
    }

    /**
     * Checks in this order and stops at the first failure, which shows one toast: empty name, then
     * empty ID number, then an ID length outside 17 to 18. For example, a trimmed 18-character
     * number passes, while 16 characters shows the length message.
     */
    private boolean validateInput() {
        boolean isValid = true;

        String enName = getText(activity_realname_et).trim();
        if ("".equals(enName) || enName.length() < 1) {
            isValid = false;
            showToast("真实姓名不能为空");
        } else {
            String code = getText(activity_realname_code_et).trim();
            if ("".equals(code) || code.length() < 1) {
                showToast("身份证号码不能为空");
                isValid = false;
            } else {
                int codelength = code.length();
                if (codelength < 17 || codelength > 18) {
                    showToast("身份证号码位数不对");
                    isValid = false;
                }
            }

        }
        return isValid;
    }

    /**
     * 将证件地区名称转换为接口使用的类型（china 或 other）
     */
    public String toCountryCode(String city) {
        // Matches by substring in this order, and text containing none of the four keywords is
        // returned unchanged. For example, 中国内地 gives china and 港澳回乡证 gives other.
        if (city.contains("内地")) {
            city = "china";
        } else if (city.contains("港澳")) {
            city = "other";
        } else if (city.contains("台湾")) {
            city = "other";
        } else if (city.contains("海外")) {
            city = "other";
        }
        return city;
    }

    private RequestParams buildRequestParams() {
        validityText = activity_realname_validity_tv.getText().toString();
        // The token and user id come from preferences and default to empty when absent. The region
        // label is sent in its converted form.
        return ReqMsg.getBaseParams("XL0351",
                toJson2(new ReqMsgRealName(getPrefs().getString("token", ""),
                        getPrefs().getString("userid", ""),
                        getText(activity_realname_et),
                        getText(activity_realname_code_et),
                        toCountryCode(validityText))));
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        String realName;
        try {
            JSONObject rspMsg = response.getJSONObject("rspMsg");
            // On a busCode match, the name is stored under realname in preferences, put into the
            // launching intent as the message extra and returned with RESULT_OK before the screen
            // closes.
            if ("0000".equals(rspMsg.getString("busCode"))) {
                realName = getText(activity_realname_et);
                getPrefs().putString("realname", realName);
                Intent data = getIntent();
                data.putExtra("message", realName);
                setResult(RESULT_OK, data);
                AppTrack_2539.countView("实名制", "实名制", "&phone=" + getPrefs().getString("phone", "")
                        + "&useId=" + getPrefs().getString("userid", "")
                        + "&type=" + toCountryCode(validityText));
                finish();
            }
            // Runs whether or not busCode matched, so the server's codeMsg is shown in both cases.
            showToast(rspMsg.getString("codeMsg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单选按钮对话框
     */
    private void showSingleChoiceDialog(final TextView view, final String[] choices, int checkedIndex) {
        new AlertDialog.Builder(this).setTitle("身份证地址")
                .setSingleChoiceItems(choices, checkedIndex,
                        new RegionChoiceListener(this, view, choices)
                )
                .setNegativeButton("取消",
                        new CancelClickListener(this)
                )
                .create().show();
    }

    static class RegionChoiceListener implements DialogInterface.OnClickListener {

        private final RealNameActivity activity;
        private final TextView view;
        private final String[] choices;

        RegionChoiceListener(RealNameActivity realNameActivity, TextView view, String[] choices) {
            this.activity = realNameActivity;
            this.view = view;
            this.choices = choices;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Records the index so the next dialog opens with this entry checked, and shows the
            // label that toCountryCode later converts.
            activity.selectedIndex = i;
            view.setText(choices[i]);
            dialogInterface.dismiss();
        }
    }

    static class CancelClickListener implements DialogInterface.OnClickListener {
        CancelClickListener(RealNameActivity realNameActivity) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
