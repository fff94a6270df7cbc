/*
 * Shows the account and security screen, filling rows for real name, username, email, phone and
 * bank card and opening the matching edit screens. initViews registers for EventBus events and
 * hooks the top bar's left button to finish. It then sets the bank card label from the launching
 * Intent and application state, and posts one account request; onJsonObjectSuccess copies the
 * reply into the labels. onStart collapses the real name and username rows from saved preferences,
 * and edit screens report back through onActivityResult by request code. An event with flag "4"
 * marks the bank card as set, and onDestroy unregisters what initViews registered.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgPublic;
import com.soldavan.newunion.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户与安全页面
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_accountsecurity_username)
    public RelativeLayout activity_accountsecurity_username;
    @InjectView(R.id.activity_accountsecurity_loginpasword)
    public RelativeLayout activity_accountsecurity_loginpasword;
    @InjectView(R.id.activity_accountsecurity_email)
    public RelativeLayout activity_accountsecurity_email;
    @InjectView(R.id.activity_accountsecurity_phonebinding)
    public RelativeLayout activity_accountsecurity_phonebinding;
    @InjectView(R.id.activity_accountsecurity_realname)
    public RelativeLayout activity_accountsecurity_realname;
    @InjectView(R.id.activity_accountsecurity_tradepasword)
    public RelativeLayout activity_accountsecurity_tradepasword;

    @InjectView(R.id.activity_accountsecurity_pic11)
    public ImageView activity_accountsecurity_pic11;
    @InjectView(R.id.activity_accountsecurity_pic31)
    public ImageView activity_accountsecurity_pic31;

    @InjectView(R.id.activity_accountsecurity_username_tv)
    public TextView activity_accountsecurity_username_tv;
    @InjectView(R.id.activity_accountsecurity_email_tv)
    public TextView activity_accountsecurity_email_tv;
    @InjectView(R.id.activity_accountsecurity_phonebinding_tv)
    public TextView activity_accountsecurity_phonebinding_tv;
    @InjectView(R.id.activity_accountsecurity_realname_tv)
    public TextView activity_accountsecurity_realname_tv;
    @InjectView(R.id.activity_accountsecurity_bingdingcar_tv)
    public TextView activity_accountsecurity_bingdingcar_tv;

    /**
     * Raw value of the cartStatus Intent extra; it stays "" when the extra is absent and is read
     * only inside initCarStatus.
     */
    String cartStatus="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsecurity;
    }

    @Override
    public void initViews() {
        // Pairs with the unregister in onDestroy; without it onEventMainThread never receives
        // events, and EventBus throws if the same instance registers twice.
        EventBus.getDefault().register(this);
        topbar.setTitle("账户安全");
        // onClick finishes for any view, so the left button acts as back.
        topbar.setmLeftButtonOnClickListener(this);

        // Runs after the views are bound, because initCarStatus writes to the bank card label.
        loadAccountInfo();



    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches a screen that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 显示银行卡状态并请求账户信息
     */
    private void loadAccountInfo() {
        initCarStatus();
        // The reply arrives in onJsonObjectSuccess, which overwrites only the labels whose values
        // come back non-empty.
        postWithLoading("https://app.example/app.do?", buildParams());

    }

    private void initCarStatus() {
        // Without the extra, the label keeps its layout text unless the pageTitle check below
        // applies. Example: cartStatus "2" shows 申请中, while "0", "" or any unknown value shows
        // 未设置.
        if(getIntent().hasExtra("cartStatus")){
            cartStatus=getIntent().getStringExtra("cartStatus");
            if("1".equals(cartStatus)){
                activity_accountsecurity_bingdingcar_tv.setText("已设置");
            }else if("2".equals(cartStatus)){
                activity_accountsecurity_bingdingcar_tv.setText("申请中");
            }else if("3".equals(cartStatus)){
                activity_accountsecurity_bingdingcar_tv.setText("失败");
            }else{
                activity_accountsecurity_bingdingcar_tv.setText("未设置");
            }
        }
        // Runs after the extra mapping and overrides it. Any pageTitle other than "" forces 已设置,
        // even over 申请中 or 失败, and null counts too because "".equals(null) is false.
        if(!"".equals(BaseApplication.getInstance().pageTitle)){
            activity_accountsecurity_bingdingcar_tv.setText("已设置");
        }
    }

    @Override
    protected void onStart() {
        // The "null" default makes a missing key and a stored literal "null" both count as no real
        // name; any other value, even "", collapses the row.
        if (!"null".equals(getPrefs().getString("realname", "null"))) {
            // Removes the pic11 image, pins the label to the right edge with no margins and makes
            // the row unclickable. onJsonObjectSuccess repeats these steps when the server returns
            // a real name.
            activity_accountsecurity_realname.removeView(activity_accountsecurity_pic11);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity_accountsecurity_realname_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0,0,0,0);
            activity_accountsecurity_realname.setClickable(false);
        } else {
            activity_accountsecurity_realname.setClickable(true);
        }

        // Only the exact value "0" collapses the username row; a missing key reads as "" and
        // leaves the row clickable.
        if ("0".equals(getPrefs().getString("nameState",""))) {
            activity_accountsecurity_username.removeView(activity_accountsecurity_pic31);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity_accountsecurity_username_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0,0,0,0);
            activity_accountsecurity_username.setClickable(false);
        } else {
            activity_accountsecurity_username.setClickable(true);
        }

        // super.onStart runs only after both rows are adjusted.
        super.onStart();
    }

    private RequestParams buildParams() {
        // Missing token or userid preferences are sent as empty strings rather than left out.
        return ReqMsg.getBaseParams("XL0350",
                toJson2(new ReqMsgPublic(
                        getPrefs().getString("token", ""),
                        getPrefs().getString("userid", "")
                )));
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // A missing or non-object rspMsg throws here and leaves every label unchanged. A
            // failure on a later field keeps the labels already updated before it.
            JSONObject dataJs = response.getJSONObject("rspMsg");

            String mRealName;
            if (dataJs.has("realName")) {
                mRealName = dataJs.getString("realName");
                // Empty values are skipped so the label keeps its previous text; a non-empty name
                // also locks the row, as onStart does.
                if (mRealName != null && mRealName.length() > 0) {
                    activity_accountsecurity_realname.removeView(activity_accountsecurity_pic11);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity_accountsecurity_realname_tv.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(0,0,0,0);
                    activity_accountsecurity_realname.setClickable(false);

                    activity_accountsecurity_realname_tv.setText(mRealName);
                }
            }

            String mEmail;
            if (dataJs.has("email")) {
                mEmail = dataJs.getString("email");
                if (mEmail != null && mEmail.length() > 0) {
                    activity_accountsecurity_email_tv.setText(mEmail);
                }
            }

            String mUsername;
            if (dataJs.has("username")) {
                mUsername = dataJs.getString("username");
                if (mUsername != null && mUsername.length() > 0) {
                    activity_accountsecurity_username_tv.setText(mUsername);
                }
            }

            String mPhone;
            if (dataJs.has("phone")) {
                mPhone = dataJs.getString("phone");
                if (mPhone != null && mPhone.length() > 0) {
                    // A returned phone disables its row, and nothing in this class enables it
                    // again.
                    activity_accountsecurity_phonebinding_tv.setText(mPhone);
                    activity_accountsecurity_phonebinding.setClickable(false);
                }            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a row click by view id. Request codes 1000 to 1003 must match the branches in
     * onActivityResult, while the two password screens are started without expecting a result.
     */
    public void onClickAccountSecurity(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.activity_accountsecurity_realname:   // 实名认证
                intent = new Intent(this,RealNameActivity.class);
                startActivityForResult(intent,1000);
                break;
            case R.id.activity_accountsecurity_email:    // 邮箱修改
                intent = new Intent(this,AccountSecurityEditEmailActivity.class);
                // AccountSecurityEditEmailActivity treats the value 未绑定 as no bound email and
                // switches to bind mode.
                intent.putExtra("email",activity_accountsecurity_email_tv.getText());
                startActivityForResult(intent,1001);
                break;
            case R.id.activity_accountsecurity_username:
                intent = new Intent(this,AccountSecurityEditNameActivity.class);
                intent.putExtra("username",activity_accountsecurity_username_tv.getText());
                startActivityForResult(intent,1002);
                break;
            case R.id.activity_accountsecurity_loginpasword:
                intent = new Intent(this,AccountSecurityEditLoginPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_accountsecurity_tradepasword:
                intent = new Intent(this,AccountSecurityEdittradePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_accountsecurity_phonebinding:
                intent = new Intent(this,AccountSecurityEditPhoneActivity.class);
                intent.putExtra("phone",activity_accountsecurity_phonebinding_tv.getText());
                startActivityForResult(intent,1003);
                break;
            case R.id.activity_accountsecurity_bingdingcar:
                // The choice rests on the label text alone, so 已设置, 申请中 and 失败 all lead to
                // BankCarActivity.
                if("未设置".equals(activity_accountsecurity_bingdingcar_tv.getText())){
                    intent = new Intent(this,BindingBankCarActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(this,BankCarActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }
    @Override
    public void onClick(View v) {
        // Finishes no matter which view was clicked; initViews attaches this listener to the top
        // bar's left button.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data, as when an edit screen closes without setResult, changes nothing.
        // resultCode is not checked, so any returned Intent updates the label, and one without
        // message clears it.
        if (data != null) {
            if (1000 == requestCode) {
                activity_accountsecurity_realname_tv.setText(data.getStringExtra("message"));
            } else if (1001 == requestCode) {
                activity_accountsecurity_email_tv.setText(data.getStringExtra("message"));
            } else if (1002 == requestCode) {
                activity_accountsecurity_username_tv.setText(data.getStringExtra("message"));
            } else if (1003 == requestCode) {
                activity_accountsecurity_phonebinding_tv.setText(data.getStringExtra("message"));
                // The phone row stays locked once a new binding comes back, matching
                // onJsonObjectSuccess.
                activity_accountsecurity_phonebinding.setClickable(false);
            }
        }
    }



    /**
     * EventBus calls this on the main thread for posted EventBusEntity objects while the screen is
     * registered; only flag "4" is handled.
     */
    public void onEventMainThread(EventBusEntity event){

        String flag=event.getFlag();
        if("4".equals(flag)){
            activity_accountsecurity_bingdingcar_tv.setText("已设置");
        }
    }
}
