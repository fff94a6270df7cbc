/*
 * Shows one loan project's details, runs the bid flow for it and passes extra details on to a
 * second screen. initViews reads the launch extras, sets the bid button's state and posts a detail
 * request. Every request goes through postWithLoading, and every reply arrives in
 * onJsonObjectSuccess, which picks its branch from requestType, the value left by whichever
 * build…Params method ran last. Tapping bid posts a check request, whose reply fills the balance,
 * the limits and the coupon lists and then opens a bid dialog. The dialog's submit validates the
 * amount and posts the bid, and a successful bid triggers a progress refresh.
 */
package com.soldavan.newunion.ui.module.investment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.HongBaoLisItemtAdapter;
import com.soldavan.newunion.adapter.JiaXiJuanLisItemtAdapter;
import com.soldavan.newunion.model.HongBaoItem;
import com.soldavan.newunion.model.JiaXiQuanItem;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgBidNow;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentBidNow;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentDetail;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.util.AppTrackOrderUtil;
import com.soldavan.newunion.util.StringUtil;
import com.soldavan.newunion.util.Tool;
import com.soldavan.newunion.widget.CircleProgressBarDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the top bar's left button and for the bid dialog's recharge and
 * submit views. onClickInvestdetailMore and onClickInvestdetailBtn are public and take a single
 * View, the shape a layout onClick attribute requires.
 */
public class InvestMentDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Project id taken from the "id" extra. It is sent in the detail, refresh, check and bid
     * requests and forwarded to the more-details screen. It stays null if the extra is absent.
     */
    private String borrowId;
    
    @InjectView(R.id.activity_investmentdetail_title_tv)   //标题
            public TextView activity_investmentdetail_title_tv;
    @InjectView(R.id.activity_investmentdetail_jigou_tv_pre)
    public TextView activity_investmentdetail_jigou_tv_pre;
    @InjectView(R.id.activity_investmentdetail_rate_tv)        //年利率  
            public TextView activity_investmentdetail_rate_tv;
    @InjectView(R.id.activity_investmentdetail_repaid_tv)
            public TextView activity_investmentdetail_repaid_tv;
    @InjectView(R.id.activity_investmentdetail_time_tv_pre)
    public TextView activity_investmentdetail_time_tv_pre;
    @InjectView(R.id.activity_investmentdetail_month_tv)      //月  
            public TextView activity_investmentdetail_month_tv;
    @InjectView(R.id.activity_investmentdetail_month_tv12)      //月  
            public TextView activity_investmentdetail_month_tv12;
    @InjectView(R.id.activity_investmentdetail_reward_tv)
            public TextView activity_investmentdetail_reward_tv;
    @InjectView(R.id.activity_investmentdetail_account_tv)
            public TextView activity_investmentdetail_account_tv;
    @InjectView(R.id.activity_investmentdetail_time_tv)
            public TextView activity_investmentdetail_time_tv;
    @InjectView(R.id.activity_investmentdetail_jigou_tv)
            public TextView activity_investmentdetail_jigou_tv;
    @InjectView(R.id.onclickinvestdetailbtn)          //立即投标按钮
            public TextView onclickinvestdetailbtn;
    @InjectView(R.id.activity_investmentdetail_progress)            //进度条
            public CircleProgressBarDetail activity_investmentdetail_progress;
    private String moneyPurposes;
    private String businessDetail;
    private String repayFrom;
    /**
     * Schedule percentage kept as a string. It starts from the "progress" extra, is overwritten by
     * every detail or refresh reply, and is compared with "100" to disable bidding.
     */
    private String progress;
    /**
     * An empty string means no vehicle data. onClickInvestdetailMore forwards the six vehicle
     * fields only when this is non-empty.
     */
    public String carType = "";
    public String buyDate;
    public String price;
    public String hasRun;
    public String isCheck;
    public String isPledge;
    /**
     * Flag from the launch extra. "1" lets the bid dialog offer rate coupons and makes
     * buildBidParams look at the chosen one.
     */
    String isAddAward;
    /**
     * Remaining investable amount from the check reply. It may contain commas, which are stripped
     * before every parse.
     */
    private String investNum;
    private String usableSumText;
    private String usableSum;
    private String usableExp;
    /**
     * Minimum bid from the check reply. It stays 0 when none was sent, and then no hint is set in
     * the dialog.
     */
    private Double minTendered = 0d;
    private String deadline;
    private String borrowTitle;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_investmentdetailr;
    }

    @Override
    public void initViews() {
        topbar.setTitle("项目详情");
        topbar.setmLeftButtonOnClickListener(this);
        readExtrasAndLoad();
    }

    private void readExtrasAndLoad() {

        final Intent detailIntent = getIntent();

        // Each extra is read only when present, so missing ones keep their defaults: null for
        // borrowId, progress, isAddAward and borrowStatus, and "" for bidType and isNewUserBorrow.
        if (detailIntent.hasExtra("id")) {
            borrowId = detailIntent.getStringExtra("id");
        }
        
        if (detailIntent.hasExtra("progress")) {
            progress = detailIntent.getStringExtra("progress");
        }

        if (detailIntent.hasExtra("isAddAward")) {
            isAddAward = detailIntent.getStringExtra("isAddAward");
        }
        
        if (detailIntent.hasExtra("bidtype")) {
            bidType = detailIntent.getStringExtra("bidtype");
        }
        
        if (detailIntent.hasExtra("isNewUserBorrow")) {
            isNewUserBorrow = detailIntent.getStringExtra("isNewUserBorrow");
        }
        
        if(detailIntent.hasExtra("borrowStatus")){
            borrowStatus=detailIntent.getStringExtra("borrowStatus");
        }
        
        // Must come after the extra reads above, because it tests progress, isNewUserBorrow and
        // borrowStatus.
        initButtonState();
        // buildDetailParams sets requestType to 0, so the reply is handled by the first branch of
        // onJsonObjectSuccess.
        postWithLoading("https://www.lending.example/app.do?", buildDetailParams());

    }

    private String borrowStatus;
    private void initButtonState() { // 新手标、满标或状态为 1 时禁用投标按钮
        // A missing "isnewuser" preference counts as "1". The button is therefore disabled here
        // only by an explicit "0" together with isNewUserBorrow "1", by progress "100", or by
        // borrowStatus "1". None of these checks re-enables the button.
        String isnewuser = getPrefs().getString("isnewuser", "1");

        if (("1").equals(isNewUserBorrow) && ("0").equals(isnewuser)) {
            onclickinvestdetailbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
            onclickinvestdetailbtn.setClickable(false);
        }

        if (("100").equals(progress)) {
            onclickinvestdetailbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
            onclickinvestdetailbtn.setClickable(false);
        }

        if(borrowStatus!=null&&borrowStatus.equals("1")){
            onclickinvestdetailbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
            onclickinvestdetailbtn.setClickable(false);
        }
    }

    private RequestParams buildDetailParams() { // 拼接 请求参数
        // Both builders send the same XL0510 detail message and differ only in requestType. With 0
        // the reply fills the whole screen; with 3 it updates only the title, the progress and the
        // button.
        requestType = 0;
        return ReqMsg.getBaseParams("XL0510",toJson2(new ReqMsgInvestMentDetail(borrowId)));
    }

    private RequestParams buildRefreshParams() { // 拼接 请求参数
        requestType = 3;
        return ReqMsg.getBaseParams("XL0510", toJson2(new ReqMsgInvestMentDetail(borrowId)));
    }

    /**
     * Shared by all requests. Each build…Params method writes it just before postWithLoading, and
     * onJsonObjectSuccess reads it when the reply comes, so a reply is routed by the most recently
     * built request. The bid request's value, 1, has no branch of its own and falls to the final
     * else.
     */
    private int requestType = 0;

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {

        // The loading indicator is hidden before parsing. A JSONException in any branch is only
        // printed, and any fields set before the failure keep their new values.
        hideLoading();
        if (requestType == 0) {
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
               
                // Both rates are optional and are used only as extras for the more-details screen.
                // A rate that is missing keeps its initial value.
                if(rspMsg.has("investFeeRate")){
                    investFeeRate=rspMsg.getString("investFeeRate");
                }
                
                if(rspMsg.has("nu_exitRate")){
                    exitRate=rspMsg.getString("nu_exitRate");
                }
                
                borrowTitle=rspMsg.getString("borrowTitle");
                activity_investmentdetail_title_tv.setText(rspMsg.getString("borrowTitle"));
                String sche = rspMsg.getString("schedules");
                // schedules is parsed as an int for the ring and kept as the raw string in
                // progress.
                activity_investmentdetail_progress.setProgress(Integer.parseInt(sche));

                if(rspMsg.has("borrowStatusCn")){
                    borrowStatusCn=rspMsg.getString("borrowStatusCn");
                    onclickinvestdetailbtn.setText(borrowStatusCn);
                }
                
                progress = sche;
                if (("100").equals(sche)) {  // 进度到100% , 立即投标显示为灰色 
                    onclickinvestdetailbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
                    onclickinvestdetailbtn.setClickable(false);
                }
                
                double addRateDouble = Double.parseDouble(rspMsg.getString("addRate")); //获取年利率
                double detailrate = Double.parseDouble(rspMsg.getString("apr"));

                // With a bonus rate the text reads "apr+addRate", each value passed through
                // Tool.stripTrailingZeros. Without one only the plain apr is shown.
                if (addRateDouble > 0) {
                    activity_investmentdetail_rate_tv.setText(Tool.stripTrailingZeros(String.valueOf(detailrate)) + "+" + Tool.stripTrailingZeros(String.valueOf(addRateDouble)));
                } else { activity_investmentdetail_rate_tv.setText( detailrate + ""); }

                deadline = rspMsg.getString("deadline");
                activity_investmentdetail_month_tv.setText(rspMsg.getString("deadline"));
                // Only "2" changes the unit label to days. Any other value leaves the layout's own
                // text in place.
                if (("2").equals(rspMsg.getString("isDayThe"))) { activity_investmentdetail_month_tv12.setText("天"); }
                activity_investmentdetail_account_tv.setText( rspMsg.getString("borrowAmount") + "元");

                String reTim = rspMsg.getString("remainTimeEnd");
                // An empty remaining time clears the label instead of being formatted.
                if (!("").equals(reTim) && reTim != null) {
                    reTim = StringUtil.formatRemainTime(reTim);
                    activity_investmentdetail_time_tv.setText(reTim);
                } else {  activity_investmentdetail_time_tv.setText("");  }

                String agentName = rspMsg.getString("agentName");
                if (!("").equals(agentName) && agentName != null) {
                    // For bid types "6" and "8", or when no agent name is sent, the agency row is
                    // hidden and the time label and its prefix are right-aligned. Otherwise the
                    // agent name is shown.
                    if (("6").equals(bidType) || ("8").equals(bidType)) {

                        activity_investmentdetail_jigou_tv_pre.setVisibility(View.GONE);
                        activity_investmentdetail_jigou_tv.setVisibility(View.GONE);
                        
                        activity_investmentdetail_time_tv.setGravity(Gravity.RIGHT);
                        activity_investmentdetail_time_tv_pre.setGravity(Gravity.RIGHT);
                    } else {
                        activity_investmentdetail_jigou_tv.setText(agentName);
                    }

                } else {
                    activity_investmentdetail_jigou_tv_pre.setVisibility(View.GONE);
                    activity_investmentdetail_jigou_tv.setVisibility(View.GONE);
                    activity_investmentdetail_time_tv.setGravity(Gravity.RIGHT);
                    activity_investmentdetail_time_tv_pre.setGravity(Gravity.RIGHT);
                }

                String paymentMode = rspMsg.getString("paymentMode");
                // Any paymentMode other than "1" shows the monthly-interest text. This label's
                // text is later reused as the repayment mode, both for order tracking and for the
                // more-details screen.
                if (("1").equals(paymentMode)) { activity_investmentdetail_repaid_tv.setText("到期还本付息"); } else {
                    activity_investmentdetail_repaid_tv.setText("按月付息，到期还本");
                }

                String excitationType = rspMsg.getString("excitationType");
                // Values other than "1" and "2", including unknown ones, fall through to the
                // proportional-to-bid-amount text.
                if (("1").equals(excitationType)) {
                    activity_investmentdetail_reward_tv.setText("无");
                } else if (("2").equals(excitationType)) {
                    activity_investmentdetail_reward_tv.setText("按固定比例金额分摊");
                } else {
                    activity_investmentdetail_reward_tv.setText("按投标金额比例");
                } // 奖励

                moneyPurposes = rspMsg.getString("moneyPurposes");
                businessDetail = rspMsg.getString("businessDetail");
                repayFrom = rspMsg.getString("repayFrom");

                // When carType is present the reply must also carry the other five vehicle keys.
                // Otherwise getString throws and parsing stops at that point.
                if (rspMsg.has("carType")) {
                    carType = rspMsg.getString("carType");
                    buyDate = rspMsg.getString("buyDate");
                    price = rspMsg.getString("price");
                    hasRun = rspMsg.getString("hasRun");
                    isCheck = rspMsg.getString("isCheck");
                    isPledge = rspMsg.getString("isPledge");
                   
                }

                // pre "3" disables the button and is stored in prePay, which is forwarded as "pre"
                // to the more-details screen. Other values leave both unchanged.
                if (rspMsg.has("pre")) {
                    if (rspMsg.getString("pre").equals("3")) {
                        onclickinvestdetailbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
                        onclickinvestdetailbtn.setClickable(false);
                        prePay = "3";
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestType == 2) {
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                
                // Reply to the XL0521 check request. hasPWD "1" marks a password-protected bid: it
                // shows the password row in the dialog, makes submit require a password and
                // selects the password constructors in buildBidParams.
                hasPwd = rspMsg.getString("hasPWD");
                investNum = rspMsg.getString("investNum");
                // usableSumText is the display form with the currency unit. usableSum is the raw
                // form used to pick the default amount.
                usableSumText = rspMsg.getString("usableSum") + "元";
                usableSum = rspMsg.getString("usableSum");
                
                // minTendered is updated only by a non-empty value, otherwise it keeps its
                // previous value, which starts at 0.
                if (rspMsg.has("minTenderedSum")) {
                    if (!TextUtils.isEmpty(rspMsg.getString("minTenderedSum"))) {
                        minTendered = Double.parseDouble(rspMsg.getString("minTenderedSum"));
                    }
                }
                usableExp = rspMsg.getString("usableExp");

                // The coupon lists are rebuilt on every check reply, so items from an earlier
                // dialog never remain. awardIds and jiaXiQuanItems are filled in the same loop and
                // therefore share indexes.
                awardIds = new ArrayList<String>();
                jiaXiQuanItems = new ArrayList<JiaXiQuanItem>(); 

                cashCouponIds=new ArrayList<String>();
                hongBaoItems=new ArrayList<HongBaoItem>();
                hongBaoList=new ArrayList<HongBaoItem>();

                if (rspMsg.has("myCoupons")) { // 红包
                    // myCoupons arrives as a JSON array encoded inside a string, hence the second
                    // parse. Every element must have xjqId, couponAmount, xjqEndtime and an
                    // integer ucInvestSum.
                    JSONArray jsonArray = new JSONArray(rspMsg.getString("myCoupons"));

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject temObj = jsonArray.getJSONObject(i);
                        HongBaoItem temHongbao = new HongBaoItem(temObj.getString("xjqId"), temObj.getString("couponAmount"), temObj.getString("xjqEndtime"),temObj.getInt("ucInvestSum"));
                        hongBaoItems.add(temHongbao);
                    }
                }

                if (rspMsg.has("myAwards")) { // 加息券
                    JSONArray jsonArray = new JSONArray(rspMsg.getString("myAwards"));

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject temObj = jsonArray.getJSONObject(i);
                        awardIds.add(temObj.getString("id"));
                        JiaXiQuanItem jiaXiQuanItem = new JiaXiQuanItem(temObj.getString("id"),
                                temObj.getString("awardtype"), temObj.getString("endTime"), ""); //加息券 id,使用期限
                        jiaXiQuanItems.add(jiaXiQuanItem);
                    }
                    // Argument 1 lets the dialog offer rate coupons, still subject to isAddAward
                    // and a non-empty id list. Argument 2 never shows that row.
                    showBidDialog(1);
                    
                } else { showBidDialog(2); }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if(requestType==3){
            hideLoading();
            try {
                // Refresh reply, after a bid or after the more-details screen returns. It updates
                // the title, ring and button text and disables bidding once schedules reaches
                // "100"; every other field keeps its earlier value.
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                activity_investmentdetail_title_tv.setText(rspMsg.getString("borrowTitle"));
                String sche = rspMsg.getString("schedules");
                activity_investmentdetail_progress.setProgress(Integer.parseInt(sche));
                progress = sche;
                
                if (rspMsg.has("borrowStatusCn")) {
                    // This local variable shadows the field, so the borrowStatusCn forwarded to
                    // the more-details screen keeps the value from the first load.
                    String borrowStatusCn = rspMsg.getString("borrowStatusCn");
                    onclickinvestdetailbtn.setText(borrowStatusCn);
                }

                if (("100").equals(sche)) {
                    onclickinvestdetailbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
                    onclickinvestdetailbtn.setClickable(false);
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            try {
                // Bid reply. busCode "0000" means success: the flag is stored, a refresh is posted
                // (requestType becomes 3), the order is reported with the comma-free amount and
                // the bid dialog is closed. codeMsg is shown as a toast whether the bid succeeded
                // or not.
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                if (("0000").equals(rspMsg.getString("busCode"))) {
                    getPrefs().putInt("amountstatue",1);  //投资成功
                    postWithLoading("https://www.lending.example/app.do?", buildRefreshParams());
                    AppTrackOrderUtil.sendInvestorInfo(getPrefs().getString("userid", ""), getPrefs().getString("username", ""),getPrefs().getString("realname", ""), getPrefs().getString("phone", ""),activity_investmentdetail_repaid_tv.getText().toString(),deadline,borrowTitle, getText(amountEt).replace(",",""));
                    bidDialog.dismiss();
                }
                showToast(rspMsg.getString("codeMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rate-coupon ids, parallel to jiaXiQuanItems. buildBidParams takes the one at jiaxiquanIndex.
     */
    private List<String> awardIds;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
                     
            case R.id.activity_bidnow_chongzhinow_tv:{  //充值
                startActivity(new Intent(this, ChongzhiActivity.class));
                break;
            }

            case R.id.activity_bidnow_bt: {  //提交数据 投资按钮

                // This dialog is opened only from the check reply, so investNum is already set
                // when submit is tapped. Commas are removed before any value is parsed.
                String investnum = investNum.replace(",", "");
                String amount = getText(amountEt).replace(",", "");

                if(amount==null||"".equals(amount)){
                    showToast("投资金额不能为空");
                    return;
                }
                
                // When the remaining amount is below the minimum, the remaining amount itself
                // becomes the floor. Together with the ceiling check below, that forces an exact
                // match: remaining 300 and minimum 500 accept only 300. Otherwise the minimum is
                // the floor, so a minimum of 100 rejects 50.
                if(Double.parseDouble(investnum)<minTendered){
                    if(Double.parseDouble(amount)<Double.parseDouble(investnum)){
                        showToast("投资金额最低不能低于" + investnum + "元");
                        return;
                    }
                    
                }else{
                    if(Double.parseDouble(amount)<minTendered){
                        showToast("投资金额最低不能低于" + minTendered + "元");
                        return;
                    }
                    
                    // indexOf gives the number of digits before the dot, so a remaining amount
                    // with more than nine integer digits is rejected. A value without a dot gives
                    // -1 and passes.
                    if(investnum.indexOf(".")>9){
                        showToast("投资金额最高不能高于项目可投金额");
                        return;
                    }
                }
                
                // Upper limit is the remaining amount. The toast shows investNum as received,
                // commas included.
                if (Double.parseDouble(amount) > Double.parseDouble(investnum)) {
                    showToast("投资金额最高不能高于项目可投金额" + investNum + "元");
                    return;
                }

                // passwordEt is created only when hasPwd is "1", and only then is it read here.
                if (("1").equals(hasPwd) && "".equals(getText(passwordEt))) {
                    showToast("约标密码不能为空");
                    return;
                }

                postWithLoading("https://www.lending.example/app.do?", buildBidParams()); //投标

                break;
            }

            case R.id.img_top_let:
                finish();
                break;
        }
    }

    /**
     * There are four constructor shapes. The password pair is added when hasPwd is "1", and the
     * rate coupon id only when the project allows coupons and one is chosen. A chosen coupon is
     * detected by a non-empty jiaxijuanTv, which showJiaxiquanDialog fills only when it sets
     * jiaxiquanIndex.
     */
    private RequestParams buildBidParams() {

        ReqMsgInvestMentBidNow reqMsgInvestMentBidNow;

        requestType = 1;

        String accessToken = getPrefs().getString("token", "");
        String userID = getPrefs().getString("userid", "");
        String userName = getPrefs().getString("username", "");

        if (("1").equals(isAddAward)) { // 项目支持使用加息券
            if (!"".equals(jiaxijuanTv.getText().toString().trim())) { // 选择了加息券
                if (("1").equals(hasPwd)) { // 约标

                    reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(
                            accessToken, userID,userName, borrowId, getText(amountEt).replace(",", ""), awardIds.get(jiaxiquanIndex),
                            hasPwd, getText(passwordEt));

                } else { // 不约标
                    reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(
                            accessToken, userID,userName, borrowId, getText(amountEt).replace(",","") , awardIds.get(jiaxiquanIndex));
                }

            } else {
                if (("1").equals(hasPwd)) { // 约标

                    // A password bid without a chosen coupon still uses the eight-argument form
                    // and passes null for the coupon id.
                    reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(accessToken, userID,
                            userName, borrowId, getText(amountEt).replace(",", ""), null, hasPwd, getText(passwordEt));

                } else { //不约标
                    reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(accessToken,
                            userID,userName, borrowId, getText(amountEt).replace(",", ""));
                }
            }

        } else { //项目没有加息券

            if (("1").equals(hasPwd)) { // 约标

                reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(accessToken, userID,
                        userName, borrowId, getText(amountEt).replace(",", ""), null, hasPwd, getText(passwordEt));

            } else { //不约标
                reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(accessToken,
                        userID,userName,borrowId, getText(amountEt).replace(",", ""));
            }
        }

        // The red-packet label is non-empty only after a pick in showHongbaoDialog, which also
        // sets hongbaoIndex. cashCouponIds and hongBaoList share indexes because
        // refreshHongbaoList fills both in one loop.
        if(!"-1".equals(hongbaoIndex)&&hongbaoTv.getText().toString().trim().length()>0){
            reqMsgInvestMentBidNow.setCashCouponId(cashCouponIds.get(hongbaoIndex));  //使用红包
            reqMsgInvestMentBidNow.setRedAmount(hongBaoList.get(hongbaoIndex).getCouponAmount());
        }
        
        return ReqMsg.getBaseParams("XL0520",toJson2(reqMsgInvestMentBidNow));
    }

    private RequestParams buildBidCheckParams() {

        ReqMsgBidNow reqMsgBidNow;
      
        // Check request for the current user and project. Its reply, routed by value 2, supplies
        // the balances and coupons the bid dialog needs.
        requestType = 2;
        String accessToken = getPrefs().getString("token", "");
        String userID = getPrefs().getString("userid", "");
    
        reqMsgBidNow = new ReqMsgBidNow(accessToken, userID, borrowId);
    
        return ReqMsg.getBaseParams("XL0521", new Gson().toJson(reqMsgBidNow));
    
       
    }

    private String bidType = "";
    private String isNewUserBorrow = "";
    private String prePay = "";
    private String hasPwd = null;
    private String investFeeRate="";
    private String exitRate="";
    private String borrowStatusCn="";
    
    /**
     * Passes everything the second screen shows to InvestMentDetailActivity2 as string extras.
     * Fields not yet loaded are sent as null.
     */
    public void onClickInvestdetailMore(View view) {

        Intent detailIntent = new Intent(this, InvestMentDetailActivity2.class);
        detailIntent.putExtra("id", borrowId);
        detailIntent.putExtra("moneyPurposes", moneyPurposes);
        detailIntent.putExtra("businessDetail", businessDetail);
        detailIntent.putExtra("repayFrom", repayFrom);
        detailIntent.putExtra("progress", progress);
        detailIntent.putExtra("isAddAward",isAddAward);
        detailIntent.putExtra("isNewUserBorrow",isNewUserBorrow);
        detailIntent.putExtra("bidType", bidType);
        detailIntent.putExtra("deadline", deadline);
        detailIntent.putExtra("paymentMode", activity_investmentdetail_repaid_tv.getText().toString());
        detailIntent.putExtra("borrowTitle", borrowTitle);
        detailIntent.putExtra("investFeeRate", investFeeRate);
        detailIntent.putExtra("nu_exitRate", exitRate);
        detailIntent.putExtra("borrowStatusCn", borrowStatusCn);

        if (!carType.equals("")) {
            detailIntent.putExtra("carType", carType);
            detailIntent.putExtra("buyDate", buyDate);
            detailIntent.putExtra("price", price);
            detailIntent.putExtra("hasRun", hasRun);
            detailIntent.putExtra("isCheck", isCheck);
            detailIntent.putExtra("isPledge", isPledge);
        }
        detailIntent.putExtra("pre", prePay);

        // Started for a result so that onActivityResult can refresh the progress when that screen
        // reports an investment.
        startActivityForResult(detailIntent, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Switches on the result code only. The request code 0 used in onClickInvestdetailMore is
        // not checked.
        switch (resultCode) {
            case RESULT_OK: {

                if (data.hasExtra("investment")) { //返回带 investment 时刷新投标进度
                    postWithLoading("https://www.lending.example/app.do?", buildRefreshParams());
                }
                break;
            }

        }

    }

    /**
     * Only starts the flow. The bid dialog opens later, from the check reply in
     * onJsonObjectSuccess.
     */
    public void onClickInvestdetailBtn(View view) {

        postWithLoading("https://www.lending.example/app.do?", buildBidCheckParams());
    }

    //------------------------------------------- 投标

    View dialogView;
    /**
     * These dialog views are looked up again on every showBidDialog call, so they point at the
     * latest dialog's layout.
     */
    public ImageView closeImage;
    public TextView shengxiaAmountTv;
    public EditText amountEt;
    public TextView amountTv;
    public TextView myAmountTv;
    public TextView chongzhiNowTv;
    public LinearLayout yuebiaoMimaLl;
    public EditText passwordEt;
    public TextView jiaxijuanTv;
    public LinearLayout jiaxijuanLy;  // jia xi juan  
    
    public TextView hongbaoTv;
    public LinearLayout hongbaoLy ;
    
    public Button bidButton;
    
    /**
     * jiaXiQuanItems and hongBaoItems hold what the check reply sent. hongBaoList and
     * cashCouponIds are the copies offered in the picker, refilled by refreshHongbaoList.
     */
    List<JiaXiQuanItem> jiaXiQuanItems;
    
    private List<HongBaoItem> hongBaoItems;
    List<HongBaoItem> hongBaoList;
    
    private List<String> cashCouponIds;
    
    AlertDialog bidDialog;

    TextWatcher amountWatcher=new TextWatcher() { 

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Limits the amount to two decimals and refreshes the red packets. A lone "." is cleared.
        // Text with no dot, or with the dot first, returns before the refresh, as "12" or ".5" do.
        // For "12.345" the dot is at 2 and three digits follow, so the character at 5 is deleted,
        // giving "12.34". Changing the text runs this watcher again on the new value.
        @Override
        public void afterTextChanged(Editable editable) {

            
            if(editable.toString().equals(".")&&editable.length()==1){
                amountEt.setText("");
                return;
            }
            
            String temp = editable.toString();
            
            int posDot = temp.indexOf(".");
            
            if (posDot <= 0){
                return;
            }
            if (temp.length() - posDot - 1 > 2){
                editable.delete(posDot + 3, posDot + 4);
            }

            refreshHongbaoList();

        }
    };
    
    
    
    /**
     * -1 means no choice. showJiaxiquanDialog sets it, and the bid dialog's dismiss listener
     * resets it.
     */
    int jiaxiquanIndex = -1; //加息券编号
    int hongbaoIndex=-1;
    
    /**
     * Called only from the check reply, after the coupon lists exist. Each call inflates a fresh
     * view and rebinds the shared dialog fields to it.
     */
    private void showBidDialog(int mustAddAward) {
        dialogView = getLayoutInflater().inflate(R.layout.activity_bidnow, null, false);

        amountTv = (TextView) dialogView.findViewById(R.id.activity_bidnow_amount_tv);
        if (("1").equals(hasPwd)) {  // 约标密码
            yuebiaoMimaLl = (LinearLayout) dialogView.findViewById(R.id.activity_bidnow_yuebiao_mima_ll);
            yuebiaoMimaLl.setVisibility(View.VISIBLE);
            passwordEt = (EditText) dialogView.findViewById(R.id.activity_bidnow_yuebiao_mima_tv);
        }

        closeImage=(ImageView) dialogView.findViewById(R.id.closedialog);
        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bidDialog.dismiss();
            }
        });
        
        shengxiaAmountTv = (TextView) dialogView.findViewById(R.id.activity_bidnow_shengxiaamount_tv);
        shengxiaAmountTv.setText("剩余可投金额" + investNum + "元");

        String defaultAmount = "";
        // The default amount is the smaller of the remaining investable amount and the user's
        // balance: usableExp for bid type "6", usableSum otherwise. For example, remaining "5,000"
        // and balance "1,200.50" give "1200.50" once the commas are removed.
        if (("6").equals(bidType)) { 
            defaultAmount = ((Double.parseDouble(investNum.replace(",", "")) < Double
                    .parseDouble(usableExp.replace(",", ""))) ? investNum : usableExp);
        } else {
            defaultAmount = ((Double.parseDouble(investNum.replace(",", "")) < Double
                    .parseDouble(usableSum.replace(",", ""))) ? investNum : usableSum);
        }

        amountEt = (EditText) dialogView.findViewById(R.id.activity_bidnow_amount_et);
        amountEt.setText(defaultAmount.replace(",", ""));
        // The watcher is attached after the default text is set, so it does not run for that text.
        // refreshHongbaoList is called explicitly further down instead.
        amountEt.addTextChangedListener(amountWatcher);

        // minTendered is a Double, so the hint shows its double form, such as 100.0.
        if(minTendered!=0){
            amountEt.setHint("最低投标金额" + minTendered + "元");
        }

        myAmountTv = (TextView) dialogView.findViewById(R.id.activity_bidnow_myamount_tv);

        if (("6").equals(bidType)) {
            amountTv.setText("你的可用理财金余额");
            myAmountTv.setText(usableExp + "元");
        } else {
            myAmountTv.setText(usableSumText);
        }

        chongzhiNowTv = (TextView) dialogView.findViewById(R.id.activity_bidnow_chongzhinow_tv);
        chongzhiNowTv.setOnClickListener(this);

        bidButton = (Button) dialogView.findViewById(R.id.activity_bidnow_bt);
        bidButton.setOnClickListener(this);

        jiaxijuanTv = (TextView) dialogView.findViewById(R.id.activity_bidnow_jiaxijuan_tv);
        
        // The rate coupon row appears only when all three conditions hold: the caller passed 1,
        // isAddAward is "1" and at least one coupon id arrived.
        if (mustAddAward==1) {
            if (("1").equals(isAddAward)) {
            if(awardIds.size()>0){
                jixiquanLine=(RelativeLayout) dialogView.findViewById(R.id.jixiquan_line);
                jixiquanLine.setVisibility(View.VISIBLE);
                
                jiaxijuanLy = (LinearLayout) dialogView.findViewById(R.id.activity_bidnow_jiaxijuan_ly);
                jiaxijuanLy.setVisibility(View.VISIBLE);
                jiaxijuanLy.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View v) {
                        showJiaxiquanDialog("使用加息券", jiaxijuanTv,
                                jiaXiQuanItems, jiaxiquanIndex);
                    }
                });
            }

        } 

        }
        
        hongbaoTv= (TextView) dialogView.findViewById(R.id.activity_bidnow_hongbao_tv);
        // Must run after hongbaoTv and dialogView are set, since it may show or hide the
        // red-packet row inside that view.
        refreshHongbaoList();

        // -----------------创建对话框
        bidDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        bidDialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown while the activity is finishing. The dismiss listener is
        // attached in either case.
        if(!isActivityFinishing(this)){
            bidDialog.show();
        }

        bidDialog.setOnDismissListener(new DialogInterface.OnDismissListener() { //监听投标对话框关闭

            @Override
            public void onDismiss(DialogInterface dialog) {
                
                // Both choices are reset on close, because the next dialog starts with empty
                // labels.
                hongbaoIndex=-1;
                jiaxiquanIndex=-1;
            }
        });

    }
    
    
    private RelativeLayout jixiquanLine;
    private RelativeLayout hongbaoLine;
    
    /**
     * Makes the red-packet row visible and opens the picker on tap with the current hongbaoIndex.
     * Each call replaces the previous click listener.
     */
    private void showHongbaoSection(View dialogView){
        
        hongbaoLine=(RelativeLayout) dialogView.findViewById(R.id.hongbao_line);
        hongbaoLine.setVisibility(View.VISIBLE);
        
        hongbaoLy=(LinearLayout) dialogView.findViewById(R.id.activity_bidnow_hongbao_ly);
        hongbaoLy.setVisibility(View.VISIBLE);
        hongbaoLy.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showHongbaoDialog("使用红包", hongbaoTv,hongBaoList,hongbaoIndex);
                
            }
        });
                
     
    }
    
    /**
     * index is only handed to the adapter; the selection logic reads the field jiaxiquanIndex.
     * Tapping the selected coupon again clears the choice and its label. Tapping another coupon
     * selects it and shows "加息", its getName() and "%".
     */
    private void showJiaxiquanDialog(String title, final TextView targetTextView,
            List<JiaXiQuanItem> jiaxiquans, int index) {
        
        if(jiaxiquans.size()>0){
            View jiaxiQuanList = View.inflate(this, R.layout.jiaxiquan_list, null);
            ListView jiaxiQuanLisView = (ListView) jiaxiQuanList
                    .findViewById(R.id.jiaxiquan_listview);

            jiaxiQuanLisView.setAdapter(new JiaXiJuanLisItemtAdapter(this,
                    jiaxiquans, index));

            final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(jiaxiQuanList)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
    
                        @Override
                        public void onClick(DialogInterface dialog2,
                                int which) {
                            dialog2.dismiss();
                        }
                    }).create();
            
            if(!isActivityFinishing(this)){
                dialog.show();
            }
    
            jiaxiQuanLisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    
                    JiaXiQuanItem itemSelected = (JiaXiQuanItem) parent.getItemAtPosition(position);
                    
                    if (jiaxiquanIndex == position) {
                        jiaxiquanIndex = -1;
                        targetTextView.setText("");
                    } else {
                        jiaxiquanIndex = position;
                        targetTextView.setText("加息"+itemSelected.getName() +"%");
                    }
                    dialog.dismiss();
    
                }
            });
        } else {
            showToast("你没有可用的加息券");
        }
        
    }
    
    
    /**
     * Unlike the rate coupon picker, tapping an item always selects it and never deselects. A
     * red-packet choice is cleared only when the bid dialog closes.
     */
    final void showHongbaoDialog(String title, final TextView targetTextView,
            List<HongBaoItem> hongbaoList,int index){
        if(hongbaoList.size()>0){
            View jiaxiQuanList = View.inflate(this, R.layout.jiaxiquan_list, null);
            ListView hongbaoLisView = (ListView) jiaxiQuanList
                    .findViewById(R.id.jiaxiquan_listview);

            hongbaoLisView.setAdapter(new HongBaoLisItemtAdapter(this,
                    hongbaoList, index));

            final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(jiaxiQuanList)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
    
                        @Override
                        public void onClick(DialogInterface dialog2,
                                int which) {
                            dialog2.dismiss();
                        }
                    }).create();
            
            if(!isActivityFinishing(this)){
                dialog.show();
            }
    
            /*------设置显示大小----------*/
            Display d = getWindowManager().getDefaultDisplay();
            // After show(), the picker window is sized to the width and height reported by the
            // default Display.
            int dw = d.getWidth();
            int dh = d.getHeight();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(dw, dh);
    
            hongbaoLisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    
                    HongBaoItem itemSelected = (HongBaoItem) parent.getItemAtPosition(position);
                    hongbaoIndex = position;
                    targetTextView.setText("红包金额: "+itemSelected.getCouponAmount() +"元");
                    dialog.dismiss();
    
                }
            });
        } else {
            showToast("你没有可用的红包");
        }
        
    }
    
    
    /**
     * With a non-empty amount, it copies every stored red packet into the picker list and the id
     * list, then shows the row. With an empty amount it warns and hides the row. With no stored
     * red packets, the lists and the row are left as they were.
     */
    final void refreshHongbaoList(){
        
        String amountStr=getText(amountEt).trim();
        
        if(amountStr.length()>0){
            Double.parseDouble(amountStr);
            int listsize=hongBaoItems.size();
            if(listsize>0){
                hongBaoList.clear();
                cashCouponIds.clear();
                for(int i=0;i<listsize;++i){
                    HongBaoItem temItem=hongBaoItems.get(i);
                    hongBaoList.add(temItem);
                    cashCouponIds.add(temItem.getXjqId());
                }
                
                if(cashCouponIds.size()>0){
                    showHongbaoSection(dialogView);
                }else{
                    hideHongbaoSection();
                }

            }
            
        }else{
            showToast("输入金额不能为空!");
            hideHongbaoSection();
        }
        
       
    }
    
    /**
     * Looks the views up again instead of using the fields, so it works even when
     * showHongbaoSection has not run for this dialog.
     */
    private void hideHongbaoSection(){
        hongbaoLine=(RelativeLayout) dialogView.findViewById(R.id.hongbao_line);
        hongbaoLine.setVisibility(View.GONE);
        
        hongbaoLy=(LinearLayout) dialogView.findViewById(R.id.activity_bidnow_hongbao_ly);
        hongbaoLy.setVisibility(View.GONE);
    }
    
}
