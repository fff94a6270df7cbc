/*
 * Shows the user's current reward campaign: the claimable amount, the campaign period and buttons
 * to claim, invite or view records. initViews sends an XL1200 query. onJsonObjectSuccess switches
 * on the reply's msgCode, and an XL1200 reply with no award falls back to an XL1100 campaign
 * query. activityId is the shared state: replies set it, and the claim request and the invitation
 * screen read it. All clicks land in closed, which finishes the screen, opens other screens or
 * posts an XL1300 claim whose reply lands in the same handler.
 */
package com.soldavan.newunion.ui.module.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgPublic;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前活动
 */

public class CurrentActivity extends BaseActivity {

    /**
     * Holds the claimable amount. The claim branch of closed reads its text, and only a non-zero
     * XL1200 award writes it.
     */
    @InjectView(R.id.activity_current_liulang_tv)
    public TextView activity_current_liulang_tv;

    @InjectView(R.id.activity_current_time_tv)
    public TextView activity_current_time_tv;

    @InjectView(R.id.activity_current_liulang_im)
    public ImageView activity_current_liulang_im;

    @InjectView(R.id.activity_current_liulang_lingqu_more_bt)
    public Button activity_current_liulang_lingqu_more_bt;

    @InjectView(R.id.activity_current_liulang_lingqu_bt)
    public Button activity_current_liulang_lingqu_bt;

    /**
     * One handler for all six clickable views, chosen by view id. Ids not listed fall to the empty
     * default.
     */
    @OnClick({R.id.huodongtopbar, R.id.huodongjilu, R.id.activity_current_activity_protorl, R.id.activity_current_liulang_im, R.id.activity_current_liulang_lingqu_more_bt, R.id.activity_current_liulang_lingqu_bt})
    public void closed(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.huodongtopbar:
                finish();
                break;
            case R.id.huodongjilu:
                launchActivity(CurrentLogActivity.class);
                break;
            case R.id.activity_current_activity_protorl:
                launchActivity(ActivityServiceActivity.class);
                break;
            case R.id.activity_current_liulang_lingqu_bt:
                // The claim is sent only when the amount text is not exactly "0". For example,
                // text "50" posts an XL1300 claim, while text "0" only shows the no-amount toast.
                // Before any reply the text is whatever the layout holds.
                if(activity_current_liulang_tv != null && !activity_current_liulang_tv.getText().toString().equals("0")){
                    postWithLoading("https://www.portal.example/app.do?", buildRewardParams());
                }else{
                    showToast("你没有流量可以领取");
                }
                break;
            case R.id.activity_current_liulang_lingqu_more_bt:
                intent = new Intent(this, InvitationManagementActivity.class);
                // Passes the current activityId, which is still "" if no reply has set it yet.
                intent.putExtra("actId", activityId);
                startActivity(intent);
                break;
            case R.id.activity_current_liulang_im:
                // 注册有奖页面
                intent = new Intent(CurrentActivity.this, BannerActivity.class);
                // BannerActivity receives a title flag and the page URL to show.
                intent.putExtra("acttivityFlag", "注册有奖");
                intent.putExtra("url", "http://m.portal.example/RegReward.jsp?appFlag=1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_current;
    }

    @Override
    public void initViews() {
        // Starts the request chain. Everything shown afterwards depends on the replies handled in
        // onJsonObjectSuccess.
        requestActivityInfo();
    }


    // 查询流量部分
    private void requestActivityInfo() {
        // The reply comes back with msgCode XL1200.
        postWithLoading("https://www.portal.example/app.do?", buildInfoParams());
    }

    private RequestParams buildInfoParams() {
        // Token and user id are read from preferences, and "" is sent when either is absent.
        return ReqMsg.getBaseParams("XL1200", toJson2(new ReqMsgPublic(getPrefs().getString("token", ""), getPrefs().getString("userid", ""))));
    }

    // 活动查询
    private RequestParams buildActivityParams() {
        // Only sent when an XL1200 reply carries no usable award.
        return ReqMsg.getBaseParams("XL1100", toJson2(new ReqMsgPublic(getPrefs().getString("token", ""), getPrefs().getString("userid", ""))));
    }

    // 领取部分
    private RequestParams buildRewardParams() {
        // The claim body is the map from buildParamMap, so it uses whatever activityId holds at
        // click time.
        return ReqMsg.getBaseParams("XL1300", toJson2(buildParamMap()));
    }

    /**
     * Starts as "". It is overwritten by the actId of an XL1200 reply with an award or of an
     * XL1100 reply that has a campaign.
     */
    String activityId = "";

    /**
     * Builds four keys. The token, user id and phone come from preferences and default to "".
     */
    public Map<String, String> buildParamMap() {
        Map<String, String> kvs = new HashMap<String, String>();
        kvs.put("token", getPrefs().getString("token", ""));
        kvs.put("userId", getPrefs().getString("userid", ""));
        kvs.put("phone", getPrefs().getString("phone", ""));
        kvs.put("actId", activityId);
        return kvs;
    }

    @SuppressLint("NewApi")
    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Loading is hidden before parsing, so it stays hidden even if parsing throws.
        hideLoading();
        try {
            // Replies with any msgCode other than the three handled are ignored.
            String code = response.getString("msgCode");
            if ("XL1200".equals(code)) {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                // A missing or empty award means there is no amount to show, so the handler
                // queries the campaign instead and that reply arrives as XL1100.
                if (!rspMsg.has("award") || "".equals(rspMsg.getString("award"))) {
                    postWithLoading("https://www.portal.example/app.do?", buildActivityParams());
                } else {
                    activityId = rspMsg.getString("actId");
                    // 如果流量为0,领取变为不可点击
                    if (rspMsg.getString("award").equals("0")) {
                        activity_current_liulang_lingqu_bt.setClickable(false);
                        activity_current_liulang_lingqu_bt.setBackgroundResource(R.drawable.time_button_background_selector);
                    } else {
                        activity_current_liulang_tv.setText(rspMsg.getString("award"));
                    }

                    String begin = rspMsg.getString("startTime");
                    String end = rspMsg.getString("endTime");
                    activity_current_time_tv
                            .setText(StringUtil.formatDate(begin) + "至" + StringUtil.formatDate(end));
                    // 活动过期时更多按钮不可点击
                    Date d = new Date();
                    // Only a current time strictly after the end date counts as expired. For
                    // example, an end date of yesterday disables the more button, while the exact
                    // end instant leaves it enabled.
                    if (!d.after(StringUtil.parseDate(end))) {
                    } else {
                        activity_current_liulang_lingqu_more_bt.setClickable(false);
                        activity_current_liulang_lingqu_more_bt.setText("活动结束");
                        activity_current_liulang_lingqu_more_bt.setBackgroundResource(R.drawable.time_button_background_selector);
                    }
                }
            } else if ("XL1300".equals(code)) {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                // busCode "1000" disables the claim button and reports success. "2000" and "3000"
                // only show toasts. A missing or other busCode shows nothing.
                if (rspMsg.has("busCode")) {
                    String busCode = rspMsg.getString("busCode");
                    if ("1000".equals(busCode)) {
                        activity_current_liulang_lingqu_bt.setClickable(false);
                        activity_current_liulang_lingqu_bt.setBackgroundResource(R.drawable.time_button_background_selector);
                        showToast("领取成功");
                    } else if ("2000".equals(busCode)) {
                        showToast("部分领取");
                    } else if ("3000".equals(busCode)) {
                        showToast("领取失败");
                    }
                }
            } else if ("XL1100".equals(code)) {
                // 活动接口
                String ppp = response.getString("code");
                // This reply is checked by its "code" field, where "-1" means no campaign. rspMsg
                // is then not read, and activityId keeps its previous value.
                if (ppp.equals("-1")) {
                    // 无活动
                    activity_current_liulang_lingqu_more_bt.setClickable(false);
                    activity_current_liulang_lingqu_more_bt.setText("活动结束");
                    activity_current_liulang_lingqu_more_bt.setBackgroundResource(R.drawable.time_button_background_selector);


                    activity_current_liulang_im.setClickable(false);
                    activity_current_time_tv.setText("暂无活动");
                } else {
                    JSONObject rspMsg = response.getJSONObject("rspMsg");
                    activityId = rspMsg.getString("actId");
                    String begin = rspMsg.getString("startTime");
                    String end = rspMsg.getString("endTime");
                    activity_current_time_tv
                            .setText(StringUtil.formatDate(begin) + "至" + StringUtil.formatDate(end));
                    Date d = new Date();
                    // Unlike the XL1200 branch, an expired campaign here also disables the banner
                    // image.
                    if (!d.after(StringUtil.parseDate(end))) {
                        // 活动有效
                    } else {
                        // 活动过期,图片和更多按钮变为不可点击
                        activity_current_liulang_im.setClickable(false);
                        activity_current_liulang_lingqu_more_bt.setClickable(false);
                        activity_current_liulang_lingqu_more_bt.setText("活动结束");
                        activity_current_liulang_lingqu_more_bt.setBackgroundResource(R.drawable.time_button_background_selector);
                    }
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped key stops handling at that point, so some views may already
            // have changed.
            e.printStackTrace();
        }

    }


    /**
     * Both buttons only dismiss the dialog. Nothing else on the screen changes.
     */
    public void showActivityEndDialog() {
        new AlertDialog.Builder(this)
                .setTitle("活动提示")
                .setMessage("活动已结束,请留意官方网站消息！")
                .setPositiveButton("确定",
                        new DismissListener(this))
                .setNegativeButton("返回",
                        new DismissListener(this)).show();
    }

    @Override
    public void onRequestError(int code) {
        // Every error code shows the same toast.
        showToast("服务器繁忙,请稍后再试!");
    }

    /**
     * Positive and negative button of the activity-ended dialog. Each only closes the dialog.
     */
    static class DismissListener implements DialogInterface.OnClickListener {
        final CurrentActivity activity;

        DismissListener(CurrentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
        }
    }
}
