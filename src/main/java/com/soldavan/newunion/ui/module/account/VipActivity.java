/*
 * Fetches the user's VIP details with the stored token and user id as soon as views are set up,
 * and fills the membership, user name, period and service-contact views from the reply. A
 * particular busCode in the reply instead opens a non-cancelable dialog that either opens the
 * real-name screen or just closes, and both choices finish this activity. requestType, set by
 * buildVipParams, picks how onJsonObjectSuccess reads the reply.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgVip;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_vip_kefuname)
    public TextView activity_vip_kefuname;
    @InjectView(R.id.activity_vip_rl)
    public RelativeLayout activity_vip_rl;
    @InjectView(R.id.activity_vip_time)
    public TextView activity_vip_time;
    @InjectView(R.id.activity_vip_kefuid)
    public TextView activity_vip_kefuid;
    @InjectView(R.id.activity_vip_menber)
    public TextView activity_vip_menber;
    @InjectView(R.id.activity_vip_username) public TextView activity_vip_username;

    /**
     * Selects the reply handling in onJsonObjectSuccess; 0 is the VIP details request.
     */
    private int requestType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initViews() {
        topbar.setTitle("VIP信息");
        topbar.setmLeftButtonOnClickListener(this);

        postWithLoading("https://www.portal.example/app.do?", buildVipParams());
    }

    private RequestParams buildVipParams() {
        // Set while the params are built, so the type is recorded before the request goes out.
        requestType = 0;
        return ReqMsg.getBaseParams("XL0620", toJson2(
                new ReqMsgVip(getPrefs().getString("token", ""),
                        getPrefs().getString("userid", ""),
                        null
                )));
    }

    @Override
    public void onClick(View v) {
        // Top bar back button closes the screen.
        finish();
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (requestType == 0) {
            try {
                JSONObject object = response.getJSONObject("rspMsg");
                // has() is checked first because busCode may be absent; without it getString would
                // throw and no details would be shown.
                if (object.has("busCode") && "9010".equals(object.getString("busCode"))) {
                    showRealNameDialog();
                } else {
                    // "2" selects the VIP label; any other vipStatus, including an empty one,
                    // shows the ordinary-user label.
                    if ("2".equals(object.getString("vipStatus"))) {
                        activity_vip_menber.setText("VIP会员");
                    } else {
                        activity_vip_menber.setText("普通用户");
                    }
                    activity_vip_username.setText(object.getString("username"));
                    String time = object.getString("vipCreateTime");
                    // The period is only written when vipCreateTime is non-empty, as formatted
                    // start date, separator and formatted end date; otherwise the view keeps its
                    // layout text.
                    if (!"".equals(time)) {
                        activity_vip_time.setText(StringUtil.formatDate(time) + "到" + StringUtil.formatDate(object.getString("vipEndTime")));
                    }
                    activity_vip_kefuname.setText(object.getString("kefuname"));
                }
            } catch (JSONException e) {
                // Reached when rspMsg or any read key is missing; views set before the failing key
                // keep their new text.
                showToast("数据解析有错误");
                e.printStackTrace();
            }
        } else if (requestType == 1) {
            try {
                JSONObject object = response.getJSONObject("rspMsg");
                showToast(object.getString("codeMsg"));
            } catch (JSONException e) {
                showToast("数据解析有错误");
                e.printStackTrace();
            }
        }
    }

    public void onClickVip(View v) {

    }

    //弹出实名对话框
    private void showRealNameDialog(){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("你还没有进行实名认证,是否现在去认证")
                .setPositiveButton("是", new RealNameYesListener(this))
                .setNegativeButton("否", new RealNameNoListener(this));
        // Not cancelable, so the user has to pick one of the two buttons to leave the dialog.
        builder1.setCancelable(false);
        AlertDialog dialog1 = builder1.create();
        dialog1.show();
    }

    static class RealNameYesListener
            implements DialogInterface.OnClickListener
    {
        final VipActivity activity;

        RealNameYesListener(VipActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Finishing after starting the real-name screen means going back from it does not
            // return to this screen.
            this.activity.startActivity(new Intent(this.activity, RealNameActivity.class));
            this.activity.finish();
        }
    }

    static class RealNameNoListener
            implements DialogInterface.OnClickListener
    {
        final VipActivity activity;

        RealNameNoListener(VipActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Declining closes both the dialog and the VIP screen.
            dialog.dismiss();
            this.activity.finish();
        }
    }
}
