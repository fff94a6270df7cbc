/*
 * Builds query-style strings from user and transaction fields and passes each one to
 * AppTrack_2539.countView under a fixed label. Both methods are static and keep no state between
 * calls. Values are joined into the string exactly as given, with no encoding, so a null argument
 * appears as the text null and an ampersand or equals sign inside a value becomes part of the pair
 * syntax.
 */
package com.soldavan.newunion.util;

import com.renrovel.apptrack.AppTrack_2539;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * app追踪工具类
 *
 */
public class AppTrackOrderUtil {

    /**
     * 投资人信息
     * useId                 用户内部ID  注册时间统计
     * Username          用户名称  按钮点击时间统计
     * Realname          真实名称
     * Phone              电话  按钮点击时间统计
     * time                   当天时间
     * PaymentMode 还款方式
     * Deadline             期限
     * BorrowTitle       借款标的名称
     * InvestAmount 投标金额
     * @param useId 会员用户ID
     * @param username 会员登录名称
     * @param realname 会员真实姓名
     * @param phone 会员手机号码
     * @param paymentMode 借款标的还款方式
     * @param deadline 借款标的期限
     * @param borrowTitle 借款标的名称
     * @param investAmount 投资人投标金额
     */
    public static void sendInvestorInfo(String useId, String username, String realname,
                                        String phone, String paymentMode, String deadline,
                                        String borrowTitle,String investAmount) {
        // The same label is passed as both of the first two arguments. The third argument starts
        // with an ampersand and chains key=value pairs, so username a and phone 1 produce a string
        // beginning &username=a&realname=...&phone=1. A new SimpleDateFormat is created on every
        // call, so no formatter is shared between threads, and the time uses the device's default
        // time zone. Here useId comes last in the string.
        AppTrack_2539.countView("投资人信息","投资人信息","&username=" + username
                + "&realname=" + realname
                + "&phone=" + phone
                + "&time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis()))
                + "&paymentMode=" + paymentMode
                + "&deadline=" + deadline
                + "&borrowTitle=" + borrowTitle
                + "&investAmount=" + investAmount
                + "&useId=" + useId);
    }

    /**
     *useId            用户内部ID  注册时间统计
     * Username      用户名称  按钮点击时间统计
     * Realname      真实名称
     * Phone         电话  按钮点击时间统计
     * Type                类型
     * Amount          金额
     * orderNo         订单号
     * @param useId 会员用户ID
     * @param username 会员登录名称
     * @param realname 会员真实姓名
     * @param phone 会员手机号码
     */
    public static void sendRecharge(String useId, String username, String realname,
                                    String phone, String type, String amount,String orderNo) {
        // Unlike the investor report, this string starts with useId, has no timestamp, and uses
        // the capitalised keys Type and Amount, so anything that matches on key names must use
        // that exact casing.
        AppTrack_2539.countView("充值","充值","&useId=" + useId +
                "&username=" + username +
                "&realname=" + realname
                + "&phone=" + phone
                + "&Type=" + type
                + "&Amount=" + amount
                + "&orderNo=" + orderNo);
    }
}
