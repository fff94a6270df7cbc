/*
 * Request body for binding a bank card. Ten String parameters go straight into the fields of the
 * same name, so the compiler cannot catch two arguments given in the wrong order.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 绑定银行卡（XL0340）
 */
public class ReqMsgBingDingCar implements Serializable {

    private String token;
    private String userId;
    private String accountName;
    private String bankName;
    private String branch;
    private String bankAccount;
    private String province;
    private String city;
    /**
     * bankId and userType are passed through as text; this class neither checks nor converts them.
     */
    private String bankId;
    private String userType;

    public ReqMsgBingDingCar(String token, String userId, String accountName, String bankName, String branch, String bankAccount, String province, String city, String bankId, String userType) {
        this.token = token;
        this.userId = userId;
        this.accountName = accountName;
        this.bankName = bankName;
        this.branch = branch;
        this.bankAccount = bankAccount;
        this.province = province;
        this.city = city;
        this.bankId = bankId;
        this.userType = userType;
    }
}
