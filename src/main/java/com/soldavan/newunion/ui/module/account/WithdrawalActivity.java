/*
 * Lets the user withdraw money to a bound bank card. initViews sends a card query; its reply
 * either fills the card label, the withdrawable limit and bankId, or opens a dialog that sends the
 * user off to bind a card. The confirm button checks the typed amount against that limit and
 * checks the password, then sends the withdrawal. Both requests go to one endpoint through
 * postWithLoading, and onJsonObjectSuccess tells the replies apart only by the requestType value
 * the builders set.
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

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgPublic;
import com.soldavan.newunion.model.reqmsg.ReqMsgWithDraw;
import com.soldavan.newunion.ui.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends BaseActivity {
    @InjectView(R.id.activity_withdrawal_account_et)
    public EditText activity_withdrawal_account_et;
    @InjectView(R.id.activity_withdrawal_banknumber_tv)
    public TextView activity_withdrawal_banknumber_tv;
    @InjectView(R.id.activity_withdrawal_password_et)
    public EditText activity_withdrawal_password_et;
    @InjectView(R.id.activity_withdrawal_account_tv)
    public TextView activity_withdrawal_account_tv;
    /**
     * Set from the card query reply and sent with the withdrawal; stays null until a reply with a
     * card number arrives.
     */
    private String bankId;
    /**
     * 0 marks the card query and 1 the withdrawal. Each builder sets it while its result is being
     * passed to postWithLoading, so it is set before that request goes out.
     */
    private int requestType = 0;
    private boolean dataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }


    @Override
    public void initViews() {
        postWithLoading("https://www.service.example/app.do?", buildCardQueryParams());
    }

    /**
     * Handles the top bar's back and record buttons and the confirm button. The checks run in
     * order, and the first one that fails shows a toast and returns, so no request is sent.
     */
    public void onClickWithdrawal(View v) {
        switch (v.getId()) {
            case R.id.img_top_let:
                finish();
                break;
            case R.id.img_top_right:
                Intent intent = new Intent(this, WithdrawalRecordActivity.class);// 提现记录
                startActivity(intent);
                break;
            case R.id.activity_withdrawal_eterminethewithdrawal_btn:
                // The limit is read back from the label that the card query filled with
                // withdrawMax.
                float account2 = Float.parseFloat(activity_withdrawal_account_tv.getText().toString());
                String amount = getText(activity_withdrawal_account_et);
                if (amount == null || "".equals(amount)) {
                    showToast("请输入你的提现金额");
                    return;
                }
                // matches needs the whole trimmed text to fit the pattern: "12", "12.", "12.5" and
                // ".5" pass, while "-3", "1,000" and "1.2.3" fail.
                if (!amount.trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                // The pattern lets "0" and "0.00" through, so zero is refused here.
                if (Float.parseFloat(amount.trim()) <= 0) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                // For example, with a limit of 100.00, an amount of 100 passes and 100.01 is
                // refused.
                if (Float.parseFloat(amount.trim()) > account2) {
                    showToast("你的账户可用余额不够");
                    return;
                }
                String password = getText(activity_withdrawal_password_et);
                if (password == null || "".equals(password)) {
                    showToast("提现金额或交易密码不能为空");
                    return;
                }
                // Catches a password made only of spaces, which the empty check above lets
                // through.
                if (password.trim().length() == 0) {
                    showToast("提现金额或交易密码不能为空");
                    return;
                }
                // 提现
                postWithLoading("https://www.service.example/app.do?", buildWithdrawParams());
                break;
        }
    }

    private RequestParams buildCardQueryParams() {
        requestType = 0;
        String p = toJson2(new ReqMsgPublic(getPrefs().getString("token", ""), getPrefs().getString("userid", "")));
        RequestParams params = ReqMsg.getBaseParams("XL0422", p);
        return params;
    }

    private RequestParams buildWithdrawParams() {
        requestType = 1;
        Gson gson = new Gson();
        // Amount and password are read from the fields again rather than taken from the values
        // checked in onClickWithdrawal. They are sent together with the bankId from the card
        // query.
        String p = gson.toJson(new ReqMsgWithDraw(getPrefs().getString("token", ""), getPrefs().getString("userid", ""), getText(activity_withdrawal_account_et), getText(activity_withdrawal_password_et), bankId));
        RequestParams params = ReqMsg.getBaseParams("XL0420", p);
        return params;
    }

    /**
     * Handles both replies and picks the branch by requestType. A JSONException from a missing key
     * is only printed, and the screen stays as it was.
     */
    @Override
    public void onJsonObjectSuccess(int requestCode, Header[] headers, JSONObject response) {
        try {

            if (requestType == 0) {
                // A "-1" code on the card query leads to the bind dialog. isFinishing keeps the
                // dialog from being shown on an activity that is already closing.
                if (response.has("code") && "-1".equals(response.getString("code"))) {
                    if (!isFinishing()) {
                        showBindCardDialog();
                    }
                } else {
                    JSONObject rspMsg = response.getJSONObject("rspMsg");
                    String cardNo = rspMsg.getString("cardNo");

                    // A card number is shown as the bank name plus its last four characters. For
                    // example, "6222000011112345" becomes "(尾号:2345)". An empty number opens the
                    // bind dialog instead.
                    if (!"".equals(cardNo) && cardNo.length() >= 1) {

                        String tail = cardNo.substring(cardNo.length() - 4, cardNo.length());
                        activity_withdrawal_banknumber_tv.setText(rspMsg.getString("bankName") + "(尾号:" + tail + ")");
                        activity_withdrawal_account_tv.setText(rspMsg.getString("withdrawMax"));
                        bankId = rspMsg.getString("bankId");
                    } else {
                        showBindCardDialog();
                    }

                }
            } else {
                JSONObject rspMsg = response.getJSONObject("rspMsg");

                // A busCode of "0000" stores a flag in preferences and finishes the activity. The
                // codeMsg toast below is shown in every case.
                if ("0000".equals(rspMsg.get("busCode"))) {
                    getPrefs().putString("chongzi", "1");
                    finish();
                }

                showToast(rspMsg.getString("codeMsg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定银行卡的提示对话框
     */
    private void showBindCardDialog() {


        // 绑定银行卡的对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示") // 设置对话框标题

                .setMessage("你还没有绑定银行卡,是否现在去绑定")// 设置显示的内容

                .setPositiveButton("是", new DialogInterface.OnClickListener() {// 添加确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
                        Intent intent = new Intent(WithdrawalActivity.this, BindingBankCarActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {// 添加返回按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 响应事件
                        dialog.dismiss();
                        finish();
                    }
                });
        // Back and outside touches cannot dismiss the dialog, so the user must pick a button, and
        // both buttons finish this screen.
        builder.setCancelable(false);
        AlertDialog helpDlg = builder.create();
        helpDlg.show();
    }

}
