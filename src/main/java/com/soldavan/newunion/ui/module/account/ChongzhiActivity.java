/*
 * Runs the top-up screen in three server steps. It loads the bound bank card and the payment
 * parameters, checks the typed amount, and registers the top-up with the server to get an order
 * number. It then signs a pay order and hands it to MobileSecurePayer. Every server reply arrives
 * at the single onJsonObjectSuccess callback, so the step field, set just before each post, tells
 * which request the reply answers. The pay result comes back on payHandler, which either shows a
 * dialog or opens the success screen. bankCardInfo must be filled by the step 1 reply before any
 * pay order is built.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsgPublic;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.util.AppTrackOrderUtil;
import com.soldavan.newunion.util.pay.BaseHelper;
import com.soldavan.newunion.util.pay.Md5Algorithm;
import com.soldavan.newunion.util.pay.MobileSecurePayer;
import com.soldavan.newunion.util.pay.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页
 */
public class ChongzhiActivity extends BaseActivity {
    /**
     * Holds the typed amount. The pay order and the step 2 submission read this widget's text
     * again, so its content at those moments is what gets sent.
     */
    private EditText amountEdit;
    /**
     * Set from codeMsg in the step 2 reply. It is used as the pay order's no_order and in the
     * tracking event on success.
     */
    String orderNo;
    /**
     * Copy of the input taken when the button is pressed and used for validation and tracking.
     * buildPayOrder reads amountEdit instead, not this field.
     */
    String amount;
    /**
     * yyyyMMddHHmmss timestamp set by submitRechargeResult and sent as dt_order, so the order date
     * is the moment the top-up was submitted.
     */
    private String orderDate;
    private TextView limitTv;
    /**
     * Written only by buildRiskItem, when the card has no stored pay time, and sent by
     * submitNoAgree. In every other case it stays null.
     */
    private String payTime;
    //银行卡号
    private String cardNo = "";
    /**
     * Filled only when the step 1 reply contains cardNo. buildPayOrder, buildRiskItem and
     * submitNoAgree all dereference it.
     */
    private BankCardInfo bankCardInfo;

    /**
     * 1 = card query, 2 = top-up submission, 3 = agreement-number submission. onJsonObjectSuccess
     * branches only on 1 and 2.
     */
    private int step = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so pay
     * results are handled on the main thread.
     */
    private Handler payHandler = createHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        amountEdit = (EditText) findViewById(R.id.amountTxt);
        limitTv = (TextView) findViewById(R.id.amountTxt_jine_xian_tv);
        // The hint is styled with a span so that only the hint renders at 14. The true argument
        // makes that size dip rather than pixels.
        SpannableString ss = new SpannableString(getResources().getString(R.string.amountTxt));
        //调整字体大小
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(14, true);
        ss.setSpan(textSize, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置提示
        amountEdit.setHint(new SpannableString(ss));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhi;
    }

    @Override
    public void initViews() {
        // 查询银行信息
        step = 1;
        // Token and user id come from prefs and default to empty strings when absent.
        ReqMsgPublic reqMsgPublic = new ReqMsgPublic(getPrefs().getString("token", ""), getPrefs().getString("userid", ""));

        // The reply is parsed in the step 1 branch of onJsonObjectSuccess.
        postWithLoading("https://api.example/app.do?", buildParams("XL0410", new Gson().toJson(reqMsgPublic)));
    }

    /**
     * The top-up branch does not pay directly. It validates the amount and starts the step 2
     * request, and payment begins only when that reply succeeds.
     */
    public void onClickChongzhi(View v){
        switch (v.getId()) {
            case R.id.img_top_right:
                //充值记录
                Intent intent = new Intent(this, ChongzhiRecordActivity.class);
                startActivity(intent);
                break;
            //充值
            case R.id.activity_chongzhi_eterminethechongzhi_btn:
                // The checks run in order: empty, blank, then not above zero. For example, "  "
                // fails the second check, "-5" fails the third, and "abc" makes parseFloat throw,
                // which is caught with the same toast. A break inside the try leaves the switch.
                amount = getText(amountEdit);
                try {
                    if (amount == null || "".equals(amount)){
                        showToast("金额不能为空");
                        break;
                    }
                    if(amount.trim().length() == 0){
                        showToast("金额不能为空格符");
                        break;
                    }
                    if(Float.parseFloat(amount.trim()) <= 0.00f){
                        showToast("请输入正确的充值金额");
                        break;
                    }
                    // 提交充值结果
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    // Submits result "0" with the current time, which becomes orderDate.
                    submitRechargeResult("0", sdf.format(new Date()));
                }catch (Exception e){
                    showToast("请输入正确的充值金额");
                }
                break;
            //返回
            case R.id.img_top_let:
                finish();
                break;
        }
    }

    /**
     * 连连支付
     */
    private void payByLianLian(){
        // The signed order is serialized to a JSON string for the pay SDK.
        String orderInfo = BaseHelper.toJSONString(buildPayOrder());
        Log.i(ChongzhiCodeActivity.class.getSimpleName(), orderInfo);
        MobileSecurePayer msp = new MobileSecurePayer();
        // payHandler handles only message what 1, the same value passed here.
        msp.pay(orderInfo, payHandler, 1, this, false);
    }

    /**
     * 构造支付订单参数列表
     */
    private PayOrder buildPayOrder() {
        // The fields come from bankCardInfo (step 1), orderNo and orderDate (step 2), and the
        // current amount text. The sign is computed last over the sorted fields, so every field
        // set before setSign is covered by it.
        PayOrder order = new PayOrder();
        order.setBusi_partner("101001");
        order.setNo_order(orderNo);//商户唯一订单号
        order.setDt_order(orderDate);
        order.setName_goods("示例商城-在线充值");//商品名称
        order.setNotify_url(bankCardInfo.getUrl());//后台通知地址
        order.setSign_type("MD5");//签名方式
        order.setValid_order("30");//订单有效时间
        order.setUser_id(getPrefs().getString("userid", ""));//用户标识
        order.setId_no(bankCardInfo.getIdNo());//身份证号码
        order.setAcct_name(bankCardInfo.getCardUserName());//姓名
        order.setMoney_order(amountEdit.getText().toString());//金额
        order.setCard_no(bankCardInfo.getCardNo());//银行卡号
        // no_agree is sent only when the card already has a non-empty agreement number; otherwise
        // it is left unset.
        if (bankCardInfo.getNoAgree() != null && !"".equals(bankCardInfo.getNoAgree())) {
            order.setNo_agree(bankCardInfo.getNoAgree());// 签约协议号
        }
        // 订单附加风险控制参数
        order.setRisk_item(buildRiskItem());
        // The partner id is set before sortParam so it is part of the signed content.
        order.setOid_partner(bankCardInfo.getPartner());
        // 构造需要签名的列表
        String content = BaseHelper.sortParam(order);
        // MD5 签名
        Md5Algorithm md5 = Md5Algorithm.getInstance();
        // Signs with the key delivered in the step 1 reply (md5_key).
        String sign = md5.sign(content, bankCardInfo.getMd5Key());
        // 签名
        order.setSign(sign);
        return order;
    }

    /**
     * 连连充值返回
     */
    private Handler createHandler() {
        // For what 1, resultPay becomes "1" only when ret_code is 0000 and result_pay equals
        // SUCCESS, ignoring case. Any other 0000 status, and any code other than 2008, shows a
        // dialog. A 2008 reply whose result_pay is not PROCESSING shows nothing.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                String strRet = (String) msg.obj;

                switch (msg.what) {
                    case 1: {

                        // msg.obj is taken as the JSON result string from the pay SDK.
                        JSONObject objContent = BaseHelper.string2JSON(strRet);

                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // agreementno is read for every outcome and passed to submitNoAgree below,
                        // whatever the result.
                        String noAgree = objContent.optString("agreementno");

                        String resultPay = "0";
                        // 支付返回码
                        if ("0000".equals(retCode)) {
                            // 判断交易状态，仅状态为SUCCESS时才可认为交易成功
                            if ("SUCCESS".equalsIgnoreCase(objContent.optString("result_pay"))) {
                                resultPay = "1";
                                // 充值统计
                                AppTrackOrderUtil.sendRecharge(getPrefs().getString("userid", ""),getPrefs().getString("username", ""),
                                        getPrefs().getString("realname",""),getPrefs().getString("phone",""),"充值",amount,orderNo);
                            } else {
                                BaseHelper.showDialog(ChongzhiActivity.this, "提示", retMsg + "，交易状态码:" + retCode, android.R.drawable.ic_dialog_alert);
                            }
                        } else if ("2008".equals(retCode)) {
                            // 处理中
                            if ("PROCESSING".equalsIgnoreCase(objContent.optString("result_pay"))) {
                                BaseHelper.showDialog(ChongzhiActivity.this, "提示", objContent.optString("ret_msg") + "交易状态码：" + retCode, android.R.drawable.ic_dialog_alert);
                            }
                        } else {
                            BaseHelper.showDialog(ChongzhiActivity.this, "提示", retMsg + "，交易状态码:" + retCode, android.R.drawable.ic_dialog_alert);
                        }

                        // 提交签约协议号
                        submitNoAgree(noAgree);
                        // Runs only on success: it stores the "chongzi" flag and opens the success
                        // screen.
                        if ("1".equals(resultPay)) {
                            // The shown amount is money_order from the pay result, not the typed
                            // text.
                            String message = objContent.optString("money_order");
                            getPrefs().putString("chongzi","1");
                            Intent intent = new Intent(ChongzhiActivity.this,ChongzhiSuccesslActivity.class);
                            intent.putExtra(ChongzhiSuccesslActivity.MONEY_ORDER_EXTRA, message);
                            startActivity(intent);
                        }
                    }
                    break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        return handler;
    }

    // 订单附加风险控制参数
    private String buildRiskItem() {
        // When the card has a stored pay time, it is parsed and re-formatted as yyyyMMddHHmmss. If
        // it does not match that pattern, parse throws, and the exception is caught here. The puts
        // after it are then skipped and a partial JSON string is returned.
        JSONObject mRiskItem = new JSONObject();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            if(this.bankCardInfo.getLianlianPayTime() != null && !"".equals(this.bankCardInfo.getLianlianPayTime())) {
                String dtReg = sdf.format(sdf.parse(bankCardInfo.getLianlianPayTime()));
                mRiskItem.put("user_info_dt_register", dtReg);
            }else {
                // Recorded in payTime so that submitNoAgree can report the same registration time.
                payTime = sdf.format(new Date());
                mRiskItem.put("user_info_dt_register",payTime);// 格式为:yyyyMMddHHmmss
            }
            mRiskItem.put("frms_ware_category", "2009");// 商品类目
            mRiskItem.put("user_info_full_name", this.bankCardInfo.getCardUserName());
            mRiskItem.put("user_info_id_no", this.bankCardInfo.getIdNo());
            mRiskItem.put("user_info_identify_type", "1");
            mRiskItem.put("user_info_identify_state", "1");
            mRiskItem.put("user_info_mercht_userno", getPrefs().getString("userid", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRiskItem.toString();
    }

    /**
     * 提交充值结果
     */
    private void submitRechargeResult(String result, String date) {
        // Set before posting so that the reply is read by the step 2 branch.
        step = 2;
        orderDate=date;
        Map<String, String> rechargeResultMap = new HashMap<>();
        rechargeResultMap.put("token", getPrefs().getString("token", ""));
        rechargeResultMap.put("userId", getPrefs().getString("userid", ""));
        rechargeResultMap.put("rechargeNumber", "");
        // Sends the raw EditText text, not the trimmed value that was validated.
        rechargeResultMap.put("rechargeMoney", amountEdit.getText().toString());
        rechargeResultMap.put("result", result);
        // 提交充值结果
        postWithLoading("https://api.example/app.do?", buildParams("XL0412",new Gson().toJson(rechargeResultMap)));
    }

    /**
     * 连连充值提交签约协议id
     * @param noAgree 签约协议号
     */
    final void submitNoAgree(String noAgree) {
        // 已有签约协议号时不再提交
        if (!"".equals(bankCardInfo.getNoAgree()) && bankCardInfo.getNoAgree() != null) {
            return;
        }
        // There is no step 3 branch in onJsonObjectSuccess, so this class reacts to no reply for
        // this request.
        step = 3;
        Map<String, String> rechargeResultMap = new HashMap<>();
        rechargeResultMap.put("token", getPrefs().getString("token", ""));
        rechargeResultMap.put("userId", getPrefs().getString("userid", ""));
        rechargeResultMap.put("cardNo", bankCardInfo.getCardNo());
        rechargeResultMap.put("noAgree", noAgree);
        // Null unless buildRiskItem generated a time because the card had none.
        rechargeResultMap.put("lianlianPayTime", payTime);
        // 签约
        postWithLoading("https://api.example/app.do?", buildParams("XL0413",new Gson().toJson(rechargeResultMap)));
    }


    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (step == 1) {
                // A code of -1 opens the bind-card dialog. Any other reply is read from rspMsg.
                if (response.has("code") && "-1".equals(response.getString("code"))) {
                    showBindCardDialog();
                } else {
                    JSONObject data = response.getJSONObject("rspMsg");
                    // singleSum is optional; without it the limit text keeps its layout value.
                    if(data.has("singleSum"))
                        limitTv.setText("单笔限额" + data.getString("singleSum"));
                    if (data.has("cardNo")) {
                        TextView bankCardTxt = (TextView) findViewById(R.id.bankCardTxt);
                        cardNo = data.getString("cardNo");
                        // Keeps the first and last four digits around eleven fixed asterisks, for
                        // example "1234567890123456" becomes "1234***********3456".
                        bankCardTxt.setText(cardNo.substring(0, 4) + "***********" + cardNo.substring(cardNo.length() - 4));
                        TextView bankNameView = (TextView) findViewById(R.id.bankNameView);
                        bankNameView.setText(data.getString("bankName"));

                        // Each getString throws JSONException if its key is missing. That is
                        // caught below with a toast, leaving bankCardInfo unset even though the
                        // card views were already updated.
                        bankCardInfo = new BankCardInfo(cardNo, data.getString("bankName"), data.getString("cardUserName"),
                                data.getString("idNo"), data.getString("noAgree"), data.getString("lianlianPayTime"), data.getString("partner")
                                , data.getString("md5_key"), data.getString("url"));
                    }
                }
            } else if (step == 2) {
                // 提交充值结果
                if (!response.has("code") || "-1".equals(response.getString("code"))) {
                    // A missing code or -1 ends here with no payment and no message.
                    return;
                } else if ("0000".equals(response.getString("code"))) {
                    // Only 0000 starts payment, and codes other than 0000 and -1 do nothing. If
                    // codeMsg is absent, orderNo keeps its previous value.
                    JSONObject data = response.getJSONObject("rspMsg");
                    if (data.has("codeMsg")) {
                        orderNo = data.getString("codeMsg");
                    }
                    payByLianLian();
                }
            }
        } catch (JSONException e) {
            showToast("数据解析有错误");
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Both buttons finish this screen:
     * "是" opens the bind-card screen first, and "否" just leaves.
     */
    private void showBindCardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("你还没有绑定银行卡,是否现在去绑定")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ChongzhiActivity.this, BindingBankCarActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.setCancelable(false);
        // Skips showing the dialog once the activity is finishing.
        if (!isFinishing())
            builder.create().show();

    }

    /**
     * 绑定的银行卡及连连支付参数（XL0410 返回）
     */
    static class BankCardInfo {
        /**
         * Immutable holder for the step 1 card fields. Values are only set in the constructor.
         */
        private String cardNo, bankName, cardUserName, idNo, noAgree, lianlianPayTime, partner, md5Key, url;

        BankCardInfo(String cardNo, String bankName, String cardUserName, String idNo, String noAgree,
                     String lianlianPayTime, String partner, String md5Key, String url) {
            this.cardNo = cardNo;
            this.bankName = bankName;
            this.cardUserName = cardUserName;
            this.idNo = idNo;
            this.noAgree = noAgree;
            this.lianlianPayTime = lianlianPayTime;
            this.partner = partner;
            this.md5Key = md5Key;
            this.url = url;
        }

        String getCardNo() {
            return cardNo;
        }

        String getCardUserName() {
            return cardUserName;
        }

        String getIdNo() {
            return idNo;
        }

        String getNoAgree() {
            return noAgree;
        }

        String getLianlianPayTime() {
            return lianlianPayTime;
        }

        String getPartner() {
            return partner;
        }

        String getMd5Key() {
            return md5Key;
        }

        String getUrl() {
            return url;
        }
    }

}
