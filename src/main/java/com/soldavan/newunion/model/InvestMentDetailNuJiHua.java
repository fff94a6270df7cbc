/*
 * A serializable bean for one investment held by a plan: title, time and amount, each a string
 * with a getter and a setter.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * One investment held by an NU plan (XL2000 row).
 */
public class InvestMentDetailNuJiHua implements Serializable {
    private String title;//标题
    private String time;//投资时间
    private String amount;//投资金额

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
