// Stand-in for the LianLian payment SDK's secure payer (a billing service, not rebuilt here). By
// default every payment stays unpaid: the caller's Handler gets what = the request code and obj =
// a JSON string with ret_code/ret_msg/result_pay/agreementno/money_order. Only a test's own call to
// setPaying(true) makes it pay; it then also posts the pay order to the order's notify_url (mapped
// through HttpUtil.toServer), so the backend credits the recharge.
package com.soldavan.newunion.util.pay;

import android.app.Activity;
import android.os.Handler;

import com.soldavan.newunion.http.HttpUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MobileSecurePayer {

    private static boolean paying = false;

    /** For tests only: whether the next payments succeed. */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    /**
     * The real SDK opens its payment screen from the activity. Here activity and test are ignored,
     * no screen is shown, the answer arrives from a background thread, and pay always returns
     * true.
     */
    public boolean pay(final String orderJson, final Handler handler, final int what, Activity activity, boolean test) {
        final boolean pays = paying;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject order = BaseHelper.string2JSON(orderJson);
                JSONObject result = new JSONObject();
                try {
                    result.put("money_order", order.optString("money_order"));
                    if (pays) {
                        String agreement = order.optString("no_agree");
                        // The agreement number and, below, oid_paybill are built from no_order
                        // here rather than issued by the payment service.
                        if (agreement.length() == 0) {
                            agreement = "AGR" + order.optString("no_order");
                        }
                        order.put("result_pay", "SUCCESS");
                        order.put("oid_paybill", "PB" + order.optString("no_order"));
                        order.put("no_agree", agreement);
                        notifyServer(order);
                        result.put("ret_code", "0000").put("ret_msg", "交易成功").put("result_pay", "SUCCESS")
                                .put("agreementno", agreement);
                    } else {
                        result.put("ret_code", "1006").put("ret_msg", "用户中途取消支付").put("result_pay", "")
                                .put("agreementno", "");
                    }
                } catch (Exception e) {
                    result = new JSONObject();
                    try {
                        result.put("ret_code", "9999").put("ret_msg", "支付失败:" + e.getMessage());
                    } catch (Exception ignored) {
                    }
                }
                handler.obtainMessage(what, result.toString()).sendToTarget();
            }
        }).start();
        return true;
    }

    private static void notifyServer(JSONObject order) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtil.toServer(order.getString("notify_url"))).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(order.toString().getBytes("UTF-8"));
        out.close();
        int code = conn.getResponseCode();
        conn.disconnect();
        if (code != 200) {
            throw new IllegalStateException("notify answered " + code);
        }
    }
}
