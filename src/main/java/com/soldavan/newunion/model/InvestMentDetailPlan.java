/*
 * A serializable bean for one repayment period: period number, date and amount, each a string with
 * a getter and a setter.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * One period of a project's repayment plan (XL0513 row).
 */
public class InvestMentDetailPlan implements Serializable {
    private String month;//期数
    private String time;//还款日期
    private String amount;//还款金额

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
