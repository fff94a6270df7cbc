/*
 * Shows and edits the user's automatic bidding setting. initViews builds a sorted copy of the
 * product-type names, wires the two amount radio buttons and posts the XL0610 query.
 * onJsonObjectSuccess then fills the labels and dialog indexes from rspMsg. The choice dialogs and
 * the date picker write labels and indexes, and buildSubmitParams turns those labels back into
 * codes for the XL0611 post. requestType, set by whichever builder ran last, decides how the next
 * response is read, and loaded keeps the on/off switch inert until a query has been parsed.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgAutomaticbid;
import com.soldavan.newunion.model.reqmsg.ReqMsgPublic;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.util.StringUtil;
import com.soldavan.newunion.util.date.interfaces.OnDateSelected;
import com.soldavan.newunion.util.date.views.DatePicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动投标
 * @ClassName: AutomaticbidActivity
 */

public class AutomaticbidActivity extends BaseActivity implements
        View.OnClickListener {

    @InjectView(R.id.activity_automaticbid_rb2)
    public RadioButton activity_automaticbid_rb2;
    @InjectView(R.id.activity_automaticbid_producttype_tv)
    public TextView activity_automaticbid_producttype_tv;
    @InjectView(R.id.activity_automaticbid_rb_account_tv)
    public EditText activity_automaticbid_rb_account_tv;
    @InjectView(R.id.activity_automaticbid_account_tv)
    public TextView activity_automaticbid_account_tv;
    @InjectView(R.id.activity_automaticbid_annualearnings_tv)
    public TextView activity_automaticbid_annualearnings_tv;
    @InjectView(R.id.activity_automaticbid_rb)
    public RadioButton activity_automaticbid_rb;
    @InjectView(R.id.activity_automaticbid_reimbursementmeans_tv)
    public TextView activity_automaticbid_reimbursementmeans_tv;

    @InjectView(R.id.activity_automaticbid_switch_bt)
    public SwitchButton activity_automaticbid_switch_bt;
    @InjectView(R.id.activity_automaticbid_switch_ll)
    public LinearLayout activity_automaticbid_switch_ll;
    @InjectView(R.id.activity_automaticbid_toborrow_tv)
    public TextView activity_automaticbid_toborrow_tv;
    @InjectView(R.id.activity_automaticbid_validity_tv)
    public TextView activity_automaticbid_validity_tv;


    /**
     * Set from each parsed query response and shown with the "元" suffix. Nothing in this class
     * sends it back.
     */
    String usableSum;


    /**
     * Filled in initViews with rb2 at position 0 and rb at position 1. RadioClickListener
     * positions and selectRadio refer to this order.
     */
    List<RadioButton> radioButtons;

    /**
     * 0 means the next response is read as a query result, 1 means it is read as a save result.
     * Each builder sets this as a side effect, so the builder must run just before its post. A
     * second post made before the first response arrives changes how that first response is read.
     */
    private int requestType = 0;

    /**
     * Both stay empty until a query response carries dates or the picker sets them. validateSubmit
     * and validateAutoBid refuse while beginDate is empty.
     */
    String beginDate = "";
    String endDate = "";
    /**
     * buildSubmitParams overwrites these from the loan-term label. A label that matches no row
     * leaves the previous pair in place.
     */
    String deadlineStart = "-1";
    String deadlineEnd = "0";
    /**
     * These defaults, 0 to 12, match the first rate row, which is also where rateIndex starts.
     */
    String rateStart = "0";
    String rateEnd = "12";
    /**
     * "-1" is the code buildSubmitParams uses for "不限", the first repayment row.
     */
    String returnType = "-1";
    /**
     * "2" while the switch is on and "1" while it is off. Both the submit payload and the query
     * parser read it.
     */
    String autoBidStatus = "1";

    /**
     * These hold the preselected row of each choice dialog. The response parser and
     * ChoiceClickListener keep them in step with the text views.
     */
    int reimbursementIndex = 0;
    int rateIndex = 0;
    /**
     * The position of the product type in bidTypes, stored by ChoiceClickListener and by the
     * response parser.
     */
    int bidTypeIndex = 0;
    int deadlineIndex = 0;
    /**
     * Becomes 1 only after a query response whose code is not "-1" is parsed. For example, on
     * first load a bidStatus of "2" calls setChecked(true) while this is still 0, so
     * AutoBidSwitchListener ignores that change and sends nothing.
     */
    int loaded = 0;
    /**
     * Empty until a query response supplies an id. It chooses which ReqMsgAutomaticbid constructor
     * buildSubmitParams uses, and validateAutoBid refuses while it is empty.
     */
    private String bidId = "";
    /**
     * This is a key of bidTypes. It stays "0" until a setting is loaded or a product name is
     * picked in a dialog.
     */
    String bidType = "0";

    /**
     * Maps a product key to its display name. initViews replaces it, and its iteration order fixes
     * the dialog rows and bidTypeIndex.
     */
    Map<String, String> bidTypes = new LinkedHashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that the view injector and onClickAutomaticbid look up.
        return R.layout.activity_automaticbid;
    }

    @Override
    public void initViews() {
        topbar.setTitle("自动投标");
        // The left top-bar button reaches onClick below, which finishes the activity.
        topbar.setmLeftButtonOnClickListener(this);
        // Insertion order matters: rb2 becomes position 0 and rb position 1 for
        // RadioClickListener.
        radioButtons = new ArrayList<RadioButton>();
        radioButtons.add(activity_automaticbid_rb2);
        radioButtons.add(activity_automaticbid_rb);
        // bidTypes is a copy of the shared BaseApplication.productTypeMap, so the removals below leave
        // the product names of the other screens alone.
        bidTypes = new LinkedHashMap<String, String>(BaseApplication.productTypeMap);
        // With three or fewer entries, nothing is removed and the order stays as in productTypeMap.
        if(bidTypes!=null && bidTypes.size()>3) {
            // Keys "100", "6" and "8" are not offered on this screen. Removing a key that is
            // absent has no effect.
            bidTypes.remove("100");
            bidTypes.remove("6");
            bidTypes.remove("8");
            // Reorders by the integer value of each key. For example, keys "10", "2", "1" become
            // "1", "2", "10", which then sets the order of the product dialog rows.
            bidTypes = sortByKey(bidTypes);
        }
        // The buttons must be in radioButtons before this runs, since it binds listeners to their
        // list positions.
        bindRadioButtons();
        initData();
    }

    private void initData() {

        // The query goes out before the switch listener is attached. Its response arrives later
        // through onJsonObjectSuccess with requestType 0.
        postWithLoading("https://www.lendingapp.example/app.do?", buildQueryParams());

        // Attached after setup, but the listener still does nothing until loaded is 1.
        activity_automaticbid_switch_bt.setOnCheckedChangeListener(new AutoBidSwitchListener(this));
    }


    /**
     * Sets requestType to 0 so that the response is parsed as a setting. The payload carries only
     * the token and user id from prefs, with "" when either is missing.
     */
    final RequestParams buildQueryParams() {
        requestType = 0;
        return ReqMsg.getBaseParams("XL0610",this
                .toJson2(new ReqMsgPublic(this.getPrefs().getString("token", ""),this.getPrefs().getString("userid", ""))));
    }

    /**
     * Sets requestType to 1, then turns the current labels back into codes and builds the XL0611
     * payload.
     */
    final RequestParams buildSubmitParams(){
        requestType = 1;
        String bidAmount = "";
        String bidAmountType ;
        // With rb checked, the amount comes from the edit field and its type is "1". Otherwise the
        // type is "3" and the amount is sent as "".
        if (activity_automaticbid_rb.isChecked()) {
            bidAmount = activity_automaticbid_rb_account_tv.getText().toString();
            bidAmountType ="1";
        }else{
            bidAmountType="3";
        }
        // The trim lets the dialog item "按月等额本息还款 ", which has a trailing space, match its case
        // and give "0". A label that matches no case keeps the previous returnType.
        String returnStr = activity_automaticbid_reimbursementmeans_tv
                .getText().toString().trim();
        if ("不限".equals(returnStr)) {
            returnType = "-1";
        } else if ("按月等额本息还款".equals(returnStr)) {
            returnType = "0";
        } else if ("按月付息到期还本".equals(returnStr)) {
            returnType = "1";
        } else if ("按日到期还款".equals(returnStr)) {
            returnType = "2";
        }
        String toborrow = activity_automaticbid_toborrow_tv.getText()
                .toString().trim();
        // These are full-width comparison signs, so labels must match character for character. For
        // example, "＞3个月≤6个月" gives the range 4 to 6.
        if ("≤1个月".equals(toborrow)) {
            deadlineStart = "-1";
            deadlineEnd = "1";
        } else if ("＞1个月≤3个月".equals(toborrow)) {
            deadlineStart = "2";
            deadlineEnd = "3";
        } else if ("＞3个月≤6个月".equals(toborrow)) {
            deadlineStart = "4";
            deadlineEnd = "6";
        } else if ("＞6个月".equals(toborrow)) {
            deadlineStart = "6";
            deadlineEnd = "36";
        }

        String annualearnings = activity_automaticbid_annualearnings_tv
                .getText().toString().trim();
        // After the trim, the dialog item "年化收益12%以下 " matches the first case and gives 0 to 12.
        if ("年化收益12%以下".equals(annualearnings)) {
            rateStart = "0";
            rateEnd = "12";
        } else if ("年化收益12%到15%".equals(annualearnings)) {
            rateStart = "12";
            rateEnd = "15";
        } else if ("年化收益15%以上".equals(annualearnings)) {
            rateStart = "15";
            rateEnd = "100";
        }
        // Both calls pass the same values. The second adds bidId at the end, and it is used once a
        // query has returned an id.
        return ReqMsg.getBaseParams("XL0611","".equals(bidId) ? new Gson().toJson(new ReqMsgAutomaticbid(this.getPrefs().getString("token", ""),this.getPrefs().getString("userid", ""),autoBidStatus, bidAmountType, bidAmount, "", returnType, deadlineStart, deadlineEnd, rateStart,rateEnd, bidType, beginDate, endDate)):new Gson().toJson(new ReqMsgAutomaticbid(this.getPrefs().getString("token", ""),this.getPrefs().getString("userid", ""), autoBidStatus, bidAmountType, bidAmount, "", returnType, deadlineStart, deadlineEnd, rateStart,rateEnd, bidType, beginDate, endDate,bidId)));
    }

    /**
     * Which branch runs depends on requestType at the moment the response arrives, not on which
     * post produced it.
     */
    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        if(requestType==0) {
            try {
                // With code "-1", only the "还没有设置投标" toast is shown and loaded stays 0, so the
                // switch keeps ignoring changes.
                String code = response.getString("code");
                if(!"-1".equals(code)) {
                    final JSONObject responseJson = response.getJSONObject("rspMsg");
                    bidId = responseJson.getString("id");
                    usableSum = responseJson.getString("usableSum");
                    activity_automaticbid_account_tv.setText(usableSum + "元");
                    // For bidStatus "1", the form is filled only when autoBidStatus is already
                    // "2", which the switch listener sets before it queries again. On first load
                    // autoBidStatus is "1", so the panel is hidden and the switch unchecked.
                    if ("1".equals(responseJson.getString("bidStatus"))) {
                        if ("2".equals(autoBidStatus)) {
                            autoBidStatus = "2";
                            activity_automaticbid_switch_ll.setVisibility(View.VISIBLE);
                            activity_automaticbid_switch_bt.setChecked(true);
                            String bidAmountType = responseJson.getString("bidAmountType");
                            if("1".equals(bidAmountType)) {
                                activity_automaticbid_rb.setChecked(true);
                                activity_automaticbid_rb2.setChecked(false);
                                activity_automaticbid_rb_account_tv.setText(responseJson.getString("bidAmount"));
                            }else if("3".equals(bidAmountType)) {
                                activity_automaticbid_rb2.setChecked(true);
                                activity_automaticbid_rb.setChecked(false);
                            }
                            // This local hides the field, so only the label and reimbursementIndex
                            // change. The field is set again from the label at submit. An unknown
                            // code is shown raw and leaves the index as it was.
                            String returnType = responseJson.getString("returnType");
                            if ("-1".equals(returnType)) {
                                returnType = "不限";
                                reimbursementIndex = 0;
                            } else if ("0".equals(returnType)) {
                                returnType = "按月等额本息还款";
                                reimbursementIndex = 1;
                            } else if ("1".equals(returnType)) {
                                returnType = "按月付息到期还本";
                                reimbursementIndex = 2;
                            } else if ("2".equals(returnType)) {
                                returnType = "按日到期还款";
                                reimbursementIndex = 3;
                            }
                            activity_automaticbid_reimbursementmeans_tv.setText(returnType);
                            // Only deadlineStart is read from the response. For example, "4" shows
                            // "＞3个月≤6个月" with deadlineIndex 2, and the range fields are rebuilt
                            // from the label at submit.
                            String deadlineStart = responseJson.getString("deadlineStart");
                            if ("-1".equals(deadlineStart)) {
                                deadlineStart = "≤1个月";
                                deadlineIndex = 0;
                            } else if ("2".equals(deadlineStart)) {
                                deadlineStart = "＞1个月≤3个月";
                                deadlineIndex = 1;
                            } else if ("4".equals(deadlineStart)) {
                                deadlineStart = "＞3个月≤6个月";
                                deadlineIndex = 2;
                            } else if ("6".equals(deadlineStart)) {
                                deadlineStart = "＞6个月";
                                deadlineIndex = 3;
                            }
                            activity_automaticbid_toborrow_tv.setText(deadlineStart);
                            // These are exact string matches, so any value other than "0.00" or
                            // "12.00", for example "15.00" or "0", falls through to the 15 to 100
                            // row. This branch also updates the rate fields.
                            String rateStart = responseJson.getString("rateStart");
                            if ("0.00".equals(rateStart)) {
                                rateStart = "年化收益12%以下";
                                this.rateStart = "0";
                                this.rateEnd = "12";
                                rateIndex = 0;
                            } else if ("12.00".equals(rateStart)) {
                                rateStart = "年化收益12%到15%";
                                this.rateStart = "12";
                                this.rateEnd = "15";
                                rateIndex = 1;
                            } else {
                                rateStart = "年化收益15%以上";
                                this.rateStart = "15";
                                this.rateEnd = "100";
                                rateIndex = 2;
                            }
                            activity_automaticbid_annualearnings_tv.setText(rateStart);
                            // The raw key is stored before the lookup, so submit sends the key
                            // even when bidTypes lacks it.
                            String bidType = responseJson.getString("bidType");
                            this.bidType = bidType;
                            // The product name is shown when the key is in bidTypes. Otherwise the
                            // raw key is shown.
                            if(bidTypes!=null && bidTypes.size()>0) {
                                if(bidTypes.get(bidType)!=null) {
                                    // The index is the key's position in iteration order. For
                                    // example, with keys "1", "2", "5" and bidType "5", it is 2.
                                    bidTypeIndex = new ArrayList<String>(bidTypes.keySet()).indexOf(bidType);
                                    bidType = bidTypes.get(bidType);
                                }
                            }
                            activity_automaticbid_producttype_tv.setText(bidType);
                            // The label shows the dates through formatDate, while the raw strings
                            // are kept for submit. With an empty beginDate, the earlier beginDate
                            // is kept.
                            if (!"".equals(responseJson.getString("beginDate"))) {
                                activity_automaticbid_validity_tv.setText(StringUtil.formatDate(responseJson.getString("beginDate")) + "到" + StringUtil.formatDate(responseJson.getString("endDate")));
                                beginDate = responseJson.getString("beginDate");
                                endDate = responseJson.getString("endDate");
                            }
                        }else{
                            // INVISIBLE keeps the panel's space, whereas the switch-off path uses
                            // GONE.
                            activity_automaticbid_switch_ll.setVisibility(View.INVISIBLE);
                            activity_automaticbid_switch_bt.setChecked(false);
                        }
                    } else if("2".equals(responseJson.getString("bidStatus"))){
                        // Unlike the bidStatus "1" case, this fills the form whatever
                        // autoBidStatus held before, then sets it to "2".
                        autoBidStatus = "2";
                        activity_automaticbid_switch_ll.setVisibility(View.VISIBLE);
                        activity_automaticbid_switch_bt.setChecked(true);
                        String bidAmountType = responseJson.getString("bidAmountType");
                        if("1".equals(bidAmountType)) {
                            activity_automaticbid_rb.setChecked(true);
                            activity_automaticbid_rb2.setChecked(false);
                            activity_automaticbid_rb_account_tv.setText(responseJson.getString("bidAmount"));
                        }else if("3".equals(bidAmountType)) {
                            activity_automaticbid_rb2.setChecked(true);
                            activity_automaticbid_rb.setChecked(false);
                        }
                        // The repayment, term, rate, product and date mapping below is the same as
                        // in the bidStatus "1" branch.
                        String returnType = responseJson.getString("returnType");
                        if ("-1".equals(returnType)) {
                            returnType = "不限";
                            reimbursementIndex = 0;
                        } else if ("0".equals(returnType)) {
                            returnType = "按月等额本息还款";
                            reimbursementIndex = 1;
                        } else if ("1".equals(returnType)) {
                            returnType = "按月付息到期还本";
                            reimbursementIndex = 2;
                        } else if ("2".equals(returnType)) {
                            returnType = "按日到期还款";
                            reimbursementIndex = 3;
                        }
                        activity_automaticbid_reimbursementmeans_tv.setText(returnType);
                        String deadlineStart = responseJson.getString("deadlineStart");
                        if ("-1".equals(deadlineStart)) {
                            deadlineStart = "≤1个月";
                            deadlineIndex = 0;
                        } else if ("2".equals(deadlineStart)) {
                            deadlineStart = "＞1个月≤3个月";
                            deadlineIndex = 1;
                        } else if ("4".equals(deadlineStart)) {
                            deadlineStart = "＞3个月≤6个月";
                            deadlineIndex = 2;
                        } else if ("6".equals(deadlineStart)) {
                            deadlineStart = "＞6个月";
                            deadlineIndex = 3;
                        }
                        activity_automaticbid_toborrow_tv.setText(deadlineStart);
                        String rateStart = responseJson.getString("rateStart");
                        if ("0.00".equals(rateStart)) {
                            rateStart = "年化收益12%以下";
                            this.rateStart = "0";
                            this.rateEnd = "12";
                            rateIndex = 0;
                        } else if ("12.00".equals(rateStart)) {
                            rateStart = "年化收益12%到15%";
                            this.rateStart = "12";
                            this.rateEnd = "15";
                            rateIndex = 1;
                        } else {
                            rateStart = "年化收益15%以上";
                            this.rateStart = "15";
                            this.rateEnd = "100";
                            rateIndex = 2;
                        }
                        activity_automaticbid_annualearnings_tv.setText(rateStart);
                        String bidType = responseJson.getString("bidType");
                        this.bidType = bidType;
                        if(bidTypes!=null && bidTypes.size()>0) {
                            if(bidTypes.get(bidType)!=null) {
                                bidTypeIndex = new ArrayList<String>(bidTypes.keySet()).indexOf(bidType);
                                bidType = bidTypes.get(bidType);
                            }
                        }
                        activity_automaticbid_producttype_tv.setText(bidType);
                        if (!"".equals(responseJson.getString("beginDate"))) {
                            activity_automaticbid_validity_tv.setText(StringUtil.formatDate(responseJson.getString("beginDate")) + "到" + StringUtil.formatDate(responseJson.getString("endDate")));
                            beginDate = responseJson.getString("beginDate");
                            endDate = responseJson.getString("endDate");
                        }
                    }
                    // Set for any bidStatus, including values other than "1" or "2" that fill
                    // nothing.
                    loaded = 1;
                }else{
                    showToast("还没有设置投标");
                }
            } catch (JSONException e) {
                // A missing key stops parsing at that point. Labels set before it stay, and loaded
                // is not raised if this was the first load.
                e.printStackTrace();
            }
        }else{
            try {
                // Save result: rspMsg must hold busCode and codeMsg, otherwise the JSONException
                // below is all that happens.
                final JSONObject responseJson = response.getJSONObject("rspMsg");
                String busCode =  responseJson.getString("busCode");
                String msg = responseJson.getString("codeMsg");
                // codeMsg is toasted whatever busCode holds. A saved setting is queried again, so
                // its id is known for the next save or switch-off.
                if("0000".equals(busCode)) {
                    hideLoading();
                    // buildQueryParams sets requestType back to 0, so the next response is read as
                    // a setting again.
                    postWithLoading("https://www.lendingapp.example/app.do?", buildQueryParams());
                }
                showToast(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives each radio button a listener that carries its list position.
     */
    public void bindRadioButtons() {
        int length = radioButtons.size();
        for (int i = 0; i < length; i++) {
            int j = i;
            radioButtons.get(i).setOnClickListener(
                    new RadioClickListener(this, j));
        }
    }

    /**
     * Checks position j and unchecks the rest. For example, j = 1 checks rb, so the amount type
     * becomes "1". A j outside the list unchecks both.
     */
    public void selectRadio(int j) {
        int length = radioButtons.size();
        for (int i = 0; i < length; i++) {
            if (j == i) {
                radioButtons.get(i).setChecked(true);
            } else {
                radioButtons.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Chooses a dialog or action from the clicked view's id. Each item list must keep the row
     * order that the response parser's indexes assume, for example repayment code "0" is index 1.
     */
    public void onClickAutomaticbid(View v) {
        String[] items;
        switch (v.getId()) {
            case R.id.activity_automaticbid_reimbursementmeans_rl:
                items = new String[] {"不限", "按月等额本息还款 ",
                        "按月付息到期还本", "按日到期还款"};
                // The preselected row comes from reimbursementIndex, which either the parser or
                // the last pick set.
                showChoiceDialog("请选项还款方式",
                        activity_automaticbid_reimbursementmeans_tv, items,
                        reimbursementIndex);
                return;
            case R.id.activity_automaticbid_toborrow_rl:
                items = new String[] {"≤1个月", "＞1个月≤3个月","＞3个月≤6个月","＞6个月"};
                showChoiceDialog("借款期限",
                        activity_automaticbid_toborrow_tv, items, deadlineIndex);
                return;
            case R.id.activity_automaticbid_annualearnings_rl:
                items = new String[] {"年化收益12%以下 ", "年化收益12%到15%",
                        "年化收益15%以上"};
                showChoiceDialog("年化收益", activity_automaticbid_annualearnings_tv,
                        items, rateIndex);
                return;
            case R.id.activity_automaticbid_producttype_rl:
                // The items follow the order of bidTypes. ChoiceClickListener maps a picked
                // name back to its key by value.
                items = new String[bidTypes.size()];
                // toArray fills the pre-sized array, so the rows line up with bidTypeIndex.
                items = bidTypes.values().toArray(items);
                showChoiceDialog("产品类型", activity_automaticbid_producttype_tv, items,
                        bidTypeIndex);
                return;
            case R.id.activity_automaticbid_validity_rl:
                // The validity row opens the two-date picker instead of a choice list.
                showDatePicker(activity_automaticbid_validity_tv);
                return;
            case R.id.activity_automaticbid_add_bt:
                // Save is posted only after validation passes. Its response leads to a fresh query
                // when busCode is "0000".
                if(validateSubmit()) {
                    postWithLoading("https://www.lendingapp.example/app.do?", buildSubmitParams());
                }
                return;
            default:
                return;
        }
    }

    /**
     * With rb checked, the amount must be non-empty and at least 50; for example, "49.9" or "." is
     * refused and "50" passes. A validity start date is always required.
     */
    private boolean validateSubmit() {
        boolean submit = false;
        String bidAmount = "";
        if (activity_automaticbid_rb.isChecked()) {
            bidAmount = activity_automaticbid_rb_account_tv.getText().toString();
            if("".equals(bidAmount)) {
                showToast("自动投标金额不能为空");
                return submit;
            }else if(!bidAmount.matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(bidAmount)<50) {
                showToast("自动投标金额不能低于50");
                return submit;
            }
        }
        // Only the field is checked, not the validity label text. The field is set by the parser
        // or the picker.
        if("".equals(beginDate)) {
            showToast("自动投标有效时间还没有设置");
        }else{
            submit = true;
        }
        return submit;
    }

    /**
     * Runs the same checks as validateSubmit, but with an empty bidId it returns false without a
     * toast. So switching off before any setting is saved sends nothing.
     */
    final boolean validateAutoBid() {
        boolean submit = false;
        String bidAmount = "";
        if("".equals(bidId)) {
            // no saved setting yet, nothing to submit
        }else{
            if (activity_automaticbid_rb.isChecked()) {
                bidAmount = activity_automaticbid_rb_account_tv.getText().toString();
                if("".equals(bidAmount)) {
                    showToast("自动投标金额不能为空");
                    return submit;
                }else if(!bidAmount.matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(bidAmount)<50) {
                    showToast("自动投标金额不能低于50");
                    return submit;
                }
            }
            if("".equals(beginDate)) {
                showToast("自动投标有效时间还没有设置");
            }else{
                submit = true;
            }
        }
        return submit;
    }

    /**
     * The content view is replaced after show(). The dialog closes only from
     * DateRangeListener, once exactly two dates are picked.
     */
    private void showDatePicker(final TextView tv) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before the window content is replaced, and the picker then fills that
        // window.
        dialog.show();
        showToast("请选择开始时间");
        DatePicker datePicker=new DatePicker(this);
        // The listener gets the dialog so it can close it once a valid pair of dates is chosen.
        datePicker.setOnDateSelected(new DateRangeListener(this, tv, dialog));
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(datePicker, param);
        dialog.getWindow().setGravity(Gravity.CENTER);

    }

    /**
     * Picking an item writes the label and index through ChoiceClickListener. Cancel only
     * dismisses the dialog.
     */
    private void showChoiceDialog(String title, final TextView tv,
                                  final String[] items, int indexInt) {
        // The same items array goes to the listener, so which indexes the rows that are shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setSingleChoiceItems(items, indexInt, new ChoiceClickListener(this, tv, items))
                .setNegativeButton("取消", new CancelClickListener(this)).create().show();
    }

    /**
     * Sorts the entries ascending by integer key and copies them into a LinkedHashMap, which keeps
     * that order. A key that is not an int makes parseInt throw out of initViews.
     */
    private Map<String,String > sortByKey(Map<String,String> map)
    {
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(map.entrySet());

        Collections.sort(entries, new NumericKeyComparator(this));

        Map<String, String> sortedMap=new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : entries)
        {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap ;
    }


    /**
     * Turning the switch on shows the panel, sets status "2" and queries again, and the parser
     * then fills the form. Turning it off hides the panel, sets status "1" and saves the current
     * form if validateAutoBid passes.
     */
    static class AutoBidSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final AutomaticbidActivity activity;

        AutoBidSwitchListener(AutomaticbidActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (this.activity.loaded == 0) {
                // ignore changes until the current setting has been loaded
            } else if (isChecked) {
                this.activity.activity_automaticbid_switch_ll.setVisibility(View.VISIBLE);
                activity.autoBidStatus = "2";
                activity.postWithLoading("https://www.lendingapp.example/app.do?", this.activity.buildQueryParams());
            } else {
                this.activity.activity_automaticbid_switch_ll.setVisibility(View.GONE);
                activity.autoBidStatus = "1";
                if (this.activity.validateAutoBid()) {
                    // This save sends the current labels with autoBidStatus "1".
                    activity.postWithLoading("https://www.lendingapp.example/app.do?", this.activity.buildSubmitParams());
                }
            }
        }
    }

    /**
     * Keeps the radio buttons exclusive by hand, checking only the clicked position.
     */
    static class RadioClickListener implements View.OnClickListener {
        final AutomaticbidActivity activity;
        private final int position;

        RadioClickListener(AutomaticbidActivity activity, int j) {
            this.activity = activity;
            this.position = j;
        }

        @Override
        public void onClick(View v) {
            this.activity.selectRadio(this.position);
        }
    }

    /**
     * Needs exactly two dates. If the later one is picked first, the pair is swapped, so beginDate
     * holds the earlier one.
     */
    static class DateRangeListener implements OnDateSelected {
        final AutomaticbidActivity activity;
        private final TextView dateView;
        private final AlertDialog dialog;

        DateRangeListener(AutomaticbidActivity activity, TextView tv,
                AlertDialog alertDialog) {
            this.activity = activity;
            this.dateView = tv;
            this.dialog = alertDialog;
        }

        @Override
        public void selected(List<String> datas) {
            if (datas.size() < 2) {
                this.activity.showToast("要选择二个时间,你没选择时间或者只选择了一个时间");
            } else if (2 < datas.size()) {
                this.activity.showToast("只能选择二个时间,你选择的时候超过二个了");
            } else {
                Date begin = StringUtil.parseDate(datas
                        .get(0));
                Date end = StringUtil.parseDate(datas
                        .get(1));
                if (begin.before(end)) {
                    this.activity.beginDate = datas.get(0);
                    this.activity.endDate = datas.get(1);
                } else {
                    this.activity.beginDate = datas.get(1);
                    this.activity.endDate = datas.get(0);
                }
                // The label shows the raw picked strings, not the formatDate form the parser uses.
                this.dateView.setText(this.activity.beginDate + "到"
                        + this.activity.endDate);
                this.dialog.dismiss();
            }
        }
    }

    /**
     * Identity checks on targetView choose which index field to update. Any other TextView updates
     * no index but still gets the label.
     */
    static class ChoiceClickListener implements DialogInterface.OnClickListener {
        final AutomaticbidActivity activity;
        private final TextView targetView;
        private final String[] items;

        ChoiceClickListener(AutomaticbidActivity activity, TextView tv,
                            String[] strArr) {
            this.activity = activity;
            targetView = tv;
            items = strArr;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.activity.activity_automaticbid_reimbursementmeans_tv == this.targetView) {
                this.activity.reimbursementIndex = which;
            }
            if (this.activity.activity_automaticbid_annualearnings_tv == this.targetView) {
                this.activity.rateIndex = which;
            }
            if (this.activity.activity_automaticbid_producttype_tv == this.targetView) {
                this.activity.bidTypeIndex = which;
            }
            if (this.activity.activity_automaticbid_toborrow_tv == this.targetView) {
                this.activity.deadlineIndex = which;
            }
            // Only the product type dialog maps its label back to a key. With duplicate names, the
            // last matching key wins.
            for (Map.Entry<String, String> en : this.activity.bidTypes.entrySet()) {
                if (this.activity.activity_automaticbid_producttype_tv == this.targetView && en.getValue().equals(this.items[which])) {
                    this.activity.bidType = en.getKey();
                }
            }
            // The label keeps any trailing space in the item, which buildSubmitParams trims away.
            this.targetView.setText(this.items[which]);
            dialog.dismiss();
        }
    }

    /**
     * Only closes the dialog, leaving labels and indexes unchanged.
     */
    static class CancelClickListener implements DialogInterface.OnClickListener {
        final AutomaticbidActivity activity;

        CancelClickListener(AutomaticbidActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * A raw Comparator that casts to Map.Entry and orders by integer key value.
     */
    static class NumericKeyComparator implements Comparator {
        final AutomaticbidActivity activity;


        NumericKeyComparator(AutomaticbidActivity activity) {
            this.activity = activity;
        }

        @Override public int compare(Object obj1, Object obj2) {
            return compareEntries((Map.Entry) obj1, (Map.Entry) obj2);
        }

        /**
         * Compares numerically, not as text. For example, "10" against "9" gives 1, so "9" sorts
         * first. A key outside int range or not numeric throws NumberFormatException.
         */
        public int compareEntries(Map.Entry<String, String> en1, Map.Entry<String, String> en2) {
            int i;
            if (Integer.parseInt(en1.getKey()) > Integer.parseInt(en2.getKey())) {
                i = 1;
            } else if (Integer.parseInt(en1.getKey()) < Integer
                    .parseInt(en2.getKey())) {
                i = -1;
            } else {
                i = 0;
            }
            return i;
        }
    }
}
