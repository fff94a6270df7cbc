/*
 * Request body for a branch search. All three values are Strings, so swapping the bank and city
 * arguments still compiles.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 查询支行（XL0343）：银行编码、城市名称、关键字
 */
public class ReqMsgBanchBank implements Serializable {

    private String bankName;
    private String bankCity;
    private String keyword;

    public ReqMsgBanchBank(String bankName, String bankCity, String keyword) {
        this.bankName = bankName;
        this.bankCity = bankCity;
        this.keyword = keyword;
    }
}
