/*
 * A serializable bean for one bid record: id, phone, user name, time, amount and coupon rate, all
 * as strings.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * One bid record of a project (XL0512 row).
 */
public class InvestMentDetailList implements Serializable {
    private String id;
    /**
     * Kept as text, so leading zeros and a plus sign survive as they came.
     */
    private String mobilePhone;//手机号码
    private String username;//用户名
    private String investTime;//投资时间
    /**
     * Text as well; sums or comparisons need the value parsed first.
     */
    private String investAmount;//投资金额
    private String awardtype;//加息券利率

    /**
     * id has only a setter, so this class offers no way to read it back.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public String getAwardtype() {
        return awardtype;
    }

    public void setAwardtype(String awardtype) {
        this.awardtype = awardtype;
    }
}
