/*
 * Helpers for the payment order: serialise a PayOrder with Gson, parse the result into a
 * JSONObject, build the sorted key=value string that Md5Algorithm signs, and show a one-button
 * alert.
 */
package com.soldavan.newunion.util.pay;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 连连支付的辅助方法：订单转 JSON、拼待签名串、解析支付结果、提示框
 */
public class BaseHelper {

    public static String toJSONString(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * 待签名串：除 sign 外的非空参数按参数名排序，以 key=value 用 & 连接
     */
    public static String sortParam(PayOrder order) {
        // Gson leaves out null fields, so unset order fields never reach the string; a failed
        // parse gives an empty object and so an empty result.
        JSONObject json = string2JSON(toJSONString(order));
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = json.optString(key);
            // Only the exact key sign is dropped, so sign_type stays in. Example:
            // money_order=0.01, no_order=A1 and sign=x give money_order=0.01&no_order=A1.
            if (!"sign".equals(key) && value.length() > 0) {
                sb.append(sb.length() > 0 ? "&" : "").append(key).append("=").append(value);
            }
        }
        return sb.toString();
    }

    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static void showDialog(Context context, String title, String message, int icon) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton("确定", null).create().show();
    }
}
