/*
 * Withdrawal request with the amount as text, the trade password and bankId naming the card; all
 * five are String parameters in a fixed order.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 提现（XL0420）
 */
public class ReqMsgWithDraw implements Serializable {

    private String token;
    private String userId;
    private String amount;
    private String tradePassword;
    private String bankId;

    public ReqMsgWithDraw(String token, String userId, String amount, String tradePassword, String bankId) {
        this.token = token;
        this.userId = userId;
        this.amount = amount;
        this.tradePassword = tradePassword;
        this.bankId = bankId;
    }
}
