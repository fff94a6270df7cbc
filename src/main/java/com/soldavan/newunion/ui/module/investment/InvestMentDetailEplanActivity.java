/*
 * Shows the detail of one E plan project and lets the user bid on it through a dialog with an
 * optional coupon. Launch extras give the project id, progress and award flag, and initViews posts
 * the first detail request. Every reply arrives in onJsonObjectSuccess, which branches on
 * requestType. Each build*Params method sets that field just before its request is sent: 0 is the
 * initial detail, 2 is bid preparation that opens the dialog, 1 submits a bid, and 3 refreshes
 * progress. Because one field selects the branch, a reply is parsed according to the request that
 * was built most recently. The dialog, the coupon picker and the bid request share the coupon
 * lists and selectedCouponIndex, and these are reset whenever the amount changes.
 */
package com.soldavan.newunion.ui.module.investment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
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
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.HongBaoLisItemtAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.HongBaoItem;
import com.soldavan.newunion.model.Question;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgBidNow;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentBidNow;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentDetail;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.util.StringUtil;
import com.soldavan.newunion.widget.CircleProgressBarDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestMentDetailEplanActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_investmentdetaileplan_rate_tv)
    public TextView activity_investmentdetaileplan_rate_tv;//收益率

    @InjectView(R.id.activity_investmentdetaileplan_rateflow_tv)
    public TextView activity_investmentdetaileplan_rateflow_tv;//浮动收益率

    @InjectView(R.id.activity_investmentdetaileplan_month_tv)
    public TextView activity_investmentdetaileplan_month_tv;//期限

    @InjectView(R.id.activity_investmentdetaileplan_title_tv)
    public TextView activity_investmentdetaileplan_title_tv;//标题

    @InjectView(R.id.activity_investmentdetaileplan_account_tv)
    public TextView activity_investmentdetaileplan_account_tv;//借款金额

    @InjectView(R.id.onclickinvestdetailepplanbtn)
    public TextView onclickinvestdetailepplanbtn;


    @InjectView(R.id.activity_investmentdetaileplan_month_tv2)
    public TextView activity_investmentdetaileplan_month_tv2;

    @InjectView(R.id.activity_investmentdetaileplan_time_tv)
    public TextView activity_investmentdetaileplan_time_tv;//剩余时间

    @InjectView(R.id.activity_investmentdetaileplan_progress)
    public CircleProgressBarDetail activity_investmentdetaileplan_progress;//百分比进度条

    /**
     * Read from the "id" extra. It is sent with every request and passed to each child page.
     */
    private String projectId;
    public String moneyPurposes;
    public String businessDetail;
    public String repayFrom;
    /**
     * Holds the integer part of the project's completion percentage. The value "100" marks the
     * project as fully funded and disables the invest button.
     */
    private String progress;
    private String isAddAward;
    public String detail;

    View bidDialogView;
    public TextView remainAmountTv;
    public EditText amountEt;
    public TextView myAmountTv;
    public TextView rechargeTv;
    public EditText passwordEt;
    public Button bidButton;
    /**
     * Selects how the next reply is parsed. It must be set before posting, which is why each
     * params builder assigns it.
     */
    private int requestType = 0;
    /**
     * Remaining amount that can be invested, from the bid preparation reply. It may contain
     * thousands commas, which are removed before parsing.
     */
    private String investNum;
    public TextView couponTv;
    public ImageView closeDialogIv;
    public LinearLayout couponLayout;
    /**
     * Kept index-aligned with selectedCoupons, so a picker position gives both a coupon id and its
     * amount.
     */
    private List<String> couponIds;
    private String usableAmountText;
    /**
     * Raw balance string used for comparisons. usableAmountText is the same value with a unit
     * added for display.
     */
    private String usableSum;
    AlertDialog bidDialog;

    List<HongBaoItem> coupons;
    List<HongBaoItem> selectedCoupons;
    List<Question> questions;
    /**
     * -1 means no coupon is chosen. Otherwise it is a position in selectedCoupons and couponIds.
     */
    int selectedCouponIndex = -1;
    /**
     * Set to "3" when the detail reply carries pre "3", and passed on to the more-info page.
     */
    private String pre = "";

    /**
     * "1" means the project needs a bid password, so the password row is shown and checked. It
     * stays null until the bid preparation reply arrives.
     */
    private String hasPassword = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_investmentdetailreplan;
    }

    @Override
    public void initViews() {
        // questions is created once here. Later detail replies append to this list and never
        // replace it.
        questions = new ArrayList<Question>();
        topbar.setTitle("E计划项目详情");
        topbar.setmLeftButtonOnClickListener(this);
        readExtrasAndLoad();
    }

    private void readExtrasAndLoad() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("id");
        isAddAward = intent.getStringExtra("isAddAward");
        progress = intent.getStringExtra("progress");
        // Runs before the network call, so a project launched with progress "100" shows the
        // disabled state right away.
        updateButtonState();
        postWithLoading("https://www.lending-platform.example/app.do?", buildDetailParams());
    }

    private void updateButtonState() {
        if ("100".equals(progress)) {
            onclickinvestdetailepplanbtn.setText("还款中");
            onclickinvestdetailepplanbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
            onclickinvestdetailepplanbtn.setClickable(false);
        }
    }

    /**
     * Sends the same detail request as buildRefreshParams. Only requestType differs, and that
     * chooses a full render instead of a progress-only update.
     */
    private RequestParams buildDetailParams() {
        requestType = 0;
        return ReqMsg.getBaseParams("XL0511", toJson2(new ReqMsgInvestMentDetail(projectId)));
    }

    private RequestParams buildRefreshParams() {
        requestType = 3;
        return ReqMsg.getBaseParams("XL0511", toJson2(new ReqMsgInvestMentDetail(projectId)));
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers,
                                    JSONObject response) {
        // The loading state is hidden before branching, so it is hidden for every request type,
        // including replies that fail to parse.
        hideLoading();
        if (requestType == 0) {
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                JSONObject obj = rspMsg.getJSONObject("eplan");
                activity_investmentdetaileplan_title_tv.setText(obj.getString("borrowTitle"));
                String schedules = obj.getString("schedules");
                // Keeps only the text before the first ".", so "85.50" shows 85 and progress
                // becomes "85". A schedules value without a dot makes substring throw.
                activity_investmentdetaileplan_progress.setProgress(Integer.parseInt(schedules.substring(0, schedules.indexOf("."))));
                progress = schedules.substring(0, schedules.indexOf("."));
                if ("100".equals(progress)) {
                    onclickinvestdetailepplanbtn.setText("还款中");
                    onclickinvestdetailepplanbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
                    onclickinvestdetailepplanbtn.setClickable(false);
                }
                activity_investmentdetaileplan_rate_tv.setText(obj.getString("apr"));
                activity_investmentdetaileplan_month_tv.setText(obj.getString("deadline"));

                // Only the value "2" changes the unit label. Any other value keeps the label from
                // the layout.
                if ("2".equals(obj.getString("isDayThe"))) {
                    activity_investmentdetaileplan_month_tv2.setText("天");
                }

                activity_investmentdetaileplan_account_tv.setText(obj.getString("borrowAmount") + "元");
                activity_investmentdetaileplan_time_tv.setText(StringUtil.formatTime(obj.getString("remainTimeEnd")));
                activity_investmentdetaileplan_rateflow_tv.setText(obj.getString("floatApr") + "%");
                moneyPurposes = obj.getString("moneyPurposes");//资金用途
                businessDetail = obj.getString("businessDetail");//商户介绍
                repayFrom = obj.getString("repayFrom");//还款来源
                detail = obj.getString("detail");
                int i = 0;
                if (rspMsg.has("eplanQuestion")) {
                    // eplanQuestion is read as a string and reparsed as a JSONArray. Each element
                    // becomes one Question added to the shared list.
                    JSONArray jsonArrays = new JSONArray(rspMsg.getString("eplanQuestion"));
                    if (jsonArrays.length() > 0) {
                        for (; i < jsonArrays.length(); i++) {
                            JSONObject jo = jsonArrays.getJSONObject(i);
                            Question q = new Question(jo.getString("question"), jo.getString("answer"));
                            questions.add(q);
                        }
                    }
                }
                // When pre is "3", the button is disabled in the same way as a fully funded
                // project, but with a different label.
                if (rspMsg.has("pre")) {
                    if (rspMsg.getString("pre").equals("3")) {
                        onclickinvestdetailepplanbtn.setText("待发布");
                        onclickinvestdetailepplanbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
                        onclickinvestdetailepplanbtn.setClickable(false);
                        pre = "3";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestType == 2) {
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                hasPassword = rspMsg.getString("hasPWD");
                investNum = rspMsg.getString("investNum");
                usableAmountText = rspMsg.getString("usableSum") + "元";
                usableSum = rspMsg.getString("usableSum");
                // All three lists are recreated on every opening, so coupons from an earlier
                // dialog do not carry over.
                couponIds = new ArrayList<String>();
                coupons = new ArrayList<HongBaoItem>();
                selectedCoupons = new ArrayList<HongBaoItem>();
                if (rspMsg.has("myCoupons")) {
                    JSONArray jsonArrays = new JSONArray(rspMsg.getString("myCoupons"));
                    for (int i = 0; i < jsonArrays.length(); i++) {
                        JSONObject jo = jsonArrays.getJSONObject(i);
                        couponIds.add(jo.getString("xjqId"));
                        // ucInvestSum is the bid amount needed before this coupon can be used, as
                        // checked against the typed amount in the coupon handlers.
                        HongBaoItem ho = new HongBaoItem(jo.getString("xjqId"), jo.getString("couponAmount"), jo.getString("xjqEndtime"), jo.getInt("ucInvestSum"));
                        coupons.add(ho);
                    }
                }
                // This must come last because showBidDialog reads investNum, usableSum and the
                // coupon lists set above.
                showBidDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestType == 3) {
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                JSONObject obj = rspMsg.getJSONObject("eplan");
                activity_investmentdetaileplan_title_tv.setText(obj.getString("borrowTitle"));
                String schedules = obj.getString("schedules");
                activity_investmentdetaileplan_progress.setProgress(Integer.parseInt(schedules.substring(0, schedules.indexOf("."))));
                progress = schedules.substring(0, schedules.indexOf("."));
                if ("100".equals(progress)) {
                    onclickinvestdetailepplanbtn.setText("还款中");
                    onclickinvestdetailepplanbtn.setBackgroundColor(getResources().getColor(R.color.daojishi));
                    onclickinvestdetailepplanbtn.setClickable(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject rspMsg = response.getJSONObject("rspMsg");
                if ("0000".equals(rspMsg.getString("busCode"))) {
                    getPrefs().putInt("amountstatue", 1);
                    // Building the refresh params sets requestType to 3, so the next reply is
                    // parsed as a progress update.
                    postWithLoading("https://www.lending-platform.example/app.do?", buildRefreshParams());
                    bidDialog.dismiss();
                }
                showToast(rspMsg.getString("codeMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both targets are opened with only the project id. Ids other than these two are ignored.
     */
    public void onClickInvestMentDetailEplan(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_investmentdetailreplan_last_data:
                intent = new Intent(this, InvestMentDetailLastDataActivity.class);
                intent.putExtra("id", projectId);
                startActivity(intent);
                break;
            case R.id.activity_investmentdetailreplan_last_progress:
                intent = new Intent(this, InvestMentDetailLastProgressActivity.class);
                intent.putExtra("id", projectId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles the top bar's back button and the dialog's recharge and bid buttons, which register
     * this activity as their listener in showBidDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_top_let:
                finish();
                break;
            case R.id.activity_bidnow_chongzhinow_tv:
                Intent intent = new Intent(this, ChongzhiActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_bidnow_bt:
                // Commas are removed before parsing, so "1,000" becomes "1000".
                String amount = getText(amountEt).replace(",", "");
                String remaining = investNum.replace(",", "");
                if (amount == null || "".equals(amount)) {
                    showToast("投资金额不能为空");
                    break;
                }
                //判断最小金额
                if (!(Double.parseDouble(remaining) < 50)) {
                    if (Double.parseDouble(amount) < 50) {
                        showToast("投资金额最低不能低于50元");
                        break;
                    }
                    // This rejects when the remaining amount has more than nine digits before its
                    // decimal point. A value with no "." gives -1 here and is not rejected.
                    if (remaining.indexOf(".") > 9) {
                        showToast("投资金额最高不能高于项目可投金额");
                        break;
                    }
                }
                // With 500 remaining, a bid of 600 is refused, and the message shows investNum as
                // received.
                if (Double.parseDouble(amount) > Double.parseDouble(remaining)) {
                    showToast("投资金额最高不能高于项目可投金额" + investNum + "元");
                    break;
                }
                // The password is checked only for projects whose hasPassword is "1". Otherwise
                // passwordEt may not even exist.
                if ("1".equals(hasPassword)) {
                    if ("".equals(getText(passwordEt))) {
                        showToast("约标密码不能为空");
                        break;
                    }
                }
                postWithLoading("https://www.lending-platform.example/app.do?", buildBidParams());
                break;
        }
    }

    /**
     * The password variant passes null in one slot plus the flag and the typed password. Both
     * variants send the amount with commas removed.
     */
    private RequestParams buildBidParams() {
        requestType = 1;
        ReqMsgInvestMentBidNow r;
        if ("1".equals(hasPassword)) {
            r = new ReqMsgInvestMentBidNow(getPrefs().getString("token", ""), getPrefs().getString("userid", ""), getPrefs().getString("username", ""),
                    projectId, getText(amountEt).replace(",", ""), null, hasPassword, getText(passwordEt));
        } else {
            r = new ReqMsgInvestMentBidNow(getPrefs().getString("token", ""), getPrefs().getString("userid", ""), getPrefs().getString("username", ""),
                    projectId, getText(amountEt).replace(",", ""));
        }
        // A coupon is attached only when an index is chosen and couponTv still shows text. The id
        // and amount are read at the same index from the two aligned lists.
        if (selectedCouponIndex != -1 && couponTv.getText().toString().trim().length() > 0) {
            r.setCashCouponId(couponIds.get(selectedCouponIndex));
            r.setRedAmount(selectedCoupons.get(selectedCouponIndex).getCouponAmount());
        }
        return ReqMsg.getBaseParams("XL0520", toJson2(r));
    }

    private RequestParams buildBidNowParams() {
        requestType = 2;
        return ReqMsg.getBaseParams("XL0521", toJson2(new ReqMsgBidNow(getPrefs().getString("token", ""), getPrefs().getString("userid", ""), projectId)));
    }

    /**
     * The question list goes through a static field on BaseApplication rather than the intent. The
     * page is started for a result with request code 0.
     */
    public void onClickInvestdetailEplnMore(View v) {
        Intent intent = new Intent(this, InvestMentDetailEplanActivity2.class);
        intent.putExtra("id", projectId);
        intent.putExtra("moneyPurposes", moneyPurposes);
        intent.putExtra("businessDetail", businessDetail);
        intent.putExtra("repayFrom", repayFrom);
        intent.putExtra("progress", progress);
        intent.putExtra("isAddAward", isAddAward);
        intent.putExtra("detail", detail);
        intent.putExtra("pre", pre);
        BaseApplication.questions = questions;
        startActivityForResult(intent, 0);
    }

    /**
     * Only a RESULT_OK result carrying the "investment" extra refreshes progress. The request code
     * is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                if (data.hasExtra("investment")) {
                    postWithLoading("https://www.lending-platform.example/app.do?", buildRefreshParams());
                }
                break;
        }
    }

    /**
     * Starts bid preparation. Its reply, parsed as type 2, opens the bid dialog.
     */
    public void onClickInvestdetailEplanBtn(View v) {
        postWithLoading("https://www.lending-platform.example/app.do?", buildBidNowParams());
    }

    /**
     * Inflates a new dialog view each time. All the dialog fields, and bidDialog itself, are
     * reassigned to the new views.
     */
    private void showBidDialog() {
        bidDialogView = getLayoutInflater().inflate(R.layout.activity_eplanbidnow, null, false);
        closeDialogIv = (ImageView) bidDialogView.findViewById(R.id.closedialog);
        closeDialogIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidDialog.dismiss();
            }
        });
        // When no password is required, the row keeps its layout visibility and passwordEt is not
        // reassigned.
        if ("1".equals(hasPassword)) {
            bidDialogView.findViewById(R.id.activity_bidnow_yuebiao_mima_ll).setVisibility(View.VISIBLE);
            passwordEt = (EditText) bidDialogView.findViewById(R.id.activity_bidnow_yuebiao_mima_tv);
        }
        remainAmountTv = (TextView) bidDialogView.findViewById(R.id.activity_bidnow_shengxiaamount_tv);
        remainAmountTv.setText("剩余可投金额" + investNum + "元");
        // 默认金额取可投金额与可用余额中较小者
        String temp = Double.parseDouble(investNum.replace(",", "")) < Double.parseDouble(usableSum.replace(",", ""))
                ? investNum : usableSum;
        amountEt = (EditText) bidDialogView.findViewById(R.id.activity_bidnow_amount_et);
        // Example: investNum "1,000" and usableSum "300.00" give "300.00". On a tie the strict
        // comparison picks usableSum.
        amountEt.setText(temp.replace(",", ""));
        // The watcher is added after the default text is set, so the initial fill does not trigger
        // it. The explicit call below does that work instead.
        amountEt.addTextChangedListener(amountWatcher);
        myAmountTv = (TextView) bidDialogView.findViewById(R.id.activity_bidnow_myamount_tv);
        myAmountTv.setText(usableAmountText);
        rechargeTv = (TextView) bidDialogView.findViewById(R.id.activity_bidnow_chongzhinow_tv);
        rechargeTv.setOnClickListener(this);
        bidButton = (Button) bidDialogView.findViewById(R.id.activity_bidnow_bt);
        bidButton.setOnClickListener(this);
        couponTv = (TextView) bidDialogView.findViewById(R.id.activity_bidnow_hongbao_tv);
        // This needs couponTv, bidDialogView and the coupon lists from the reply to be set
        // already.
        updateCouponSelection();
        // bidDialog is kept in a field so the close icon and a successful bid reply can dismiss
        // it.
        bidDialog = new AlertDialog.Builder(this).setView(bidDialogView).create();
        bidDialog.show();
    }

    /**
     * Shows the coupon row and sets its tap handler. It runs again on every amount change while
     * coupons exist, replacing the previous handler.
     */
    private void initCouponLayout(View bidDialogView) {
        couponLayout = (LinearLayout) bidDialogView.findViewById(R.id.activity_bidnow_hongbao_ly);
        couponLayout.setVisibility(View.VISIBLE);
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first coupon's threshold gates opening the picker. Each coupon's own
                // threshold is checked when it is tapped in the picker.
                if (Double.parseDouble(getText(amountEt)) >= coupons.get(0).getInvestSum()) {
                    showCouponDialog("使用红包", couponTv, selectedCoupons, selectedCouponIndex);
                } else {
                    // Below the threshold, any earlier choice is cleared. selectedCoupons holds
                    // the same items in the same order as coupons, so the message shows the same
                    // threshold.
                    selectedCouponIndex = -1;
                    couponTv.setText(""); // Clear previous selection.
                    showToast("你投标金额低于" + selectedCoupons.get(0).getInvestSum() + ",所以不能使用红包!");
                }
            }
        });
    }

    // 红包选择对话框
    private void showCouponDialog(String title, final TextView view, final List<HongBaoItem> couponList, final int initialCouponIndex) {
        // With an empty list only a toast is shown, and no dialog is built.
        if (couponList.size() > 0) {
            View content = View.inflate(this, R.layout.jiaxiquan_list, null);
            ListView couponListView = (ListView) content.findViewById(R.id.jiaxiquan_listview);
            // The adapter receives the index that was current when the picker opened.
            couponListView.setAdapter(new HongBaoLisItemtAdapter(this, couponList, initialCouponIndex));
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setView(content).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            final AlertDialog couponDialog = builder.create();
            couponDialog.show();
            // The size is set after show(), and the window is stretched to the full display width
            // and height.
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            couponDialog.getWindow().setGravity(Gravity.CENTER);
            couponDialog.getWindow().setLayout(width, height);
            couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    HongBaoItem item = (HongBaoItem) parent.getItemAtPosition(position);
                    // This compares against the live field, not initialCouponIndex, so a selection
                    // changed elsewhere is respected.
                    if (selectedCouponIndex == position) {
                        // Deselect
                        selectedCouponIndex = -1;
                        view.setText("");
                        couponDialog.dismiss();
                    } else {
                        // Select another coupon.
                        if (Double.parseDouble(getText(amountEt)) >= item.getInvestSum()) {
                            selectedCouponIndex = position;
                            view.setText("红包金额: " + item.getCouponAmount() + "元");
                            couponDialog.dismiss();
                        } else {
                            selectedCouponIndex = -1;
                            showToast("你投标金额低于" + item.getInvestSum() + ",所以不能使用红包!");
                        }
                    }
                }
            });
        } else {
            showToast("你没有可用的红包");
        }
    }

    /**
     * Reacts only after an edit is complete. The other two callbacks do nothing.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone "." is cleared, as it is no amount. Any edit to the amount clears the chosen
            // coupon, so a coupon has to be picked again after the amount changes.
            if (s.toString().equals(".")) {
                amountEt.setText("");
                return;
            }
            updateCouponSelection();
        }
    };

    /**
     * This always clears the coupon text and index first. With a non-empty amount and at least one
     * coupon, it copies coupons in order into selectedCoupons and couponIds and shows the row. An
     * empty amount shows a toast and hides the row.
     */
    final void updateCouponSelection() {
        String amountText = getText(amountEt).trim();
        couponTv.setText("");
        selectedCouponIndex = -1;
        if (amountText.length() > 0) {
            Double.parseDouble(amountText);
            int couponCount = coupons.size();
            if (couponCount > 0) {
                // Clearing before refilling keeps both lists the same length and order as coupons,
                // so a picker position maps to the matching id.
                selectedCoupons.clear();
                couponIds.clear();
                for (int i = 0; i < couponCount; i++) {
                    HongBaoItem c = coupons.get(i);
                    selectedCoupons.add(c);
                    couponIds.add(c.getXjqId());
                }
                if (couponIds.size() > 0) {
                    initCouponLayout(bidDialogView);
                } else {
                    hideCouponLayout();
                }
            }
        } else {
            showToast("输入金额不能为空!");
            hideCouponLayout();
        }
    }

    /**
     * The row is looked up again here, so this works even before initCouponLayout has assigned
     * couponLayout.
     */
    private void hideCouponLayout() {
        couponLayout = (LinearLayout) bidDialogView.findViewById(R.id.activity_bidnow_hongbao_ly);
        couponLayout.setVisibility(View.GONE);
    }

}
