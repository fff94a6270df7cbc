/*
 * A bean for one recharge record whose fields are all strings. It is not Serializable, so it
 * cannot go into an Intent as a Serializable extra.
 */
package com.soldavan.newunion.model;

/**
 * 充值记录
 */
public class ChongZhiLog {

    private String rechargeType;
    private String rechargeTime;
    /**
     * The amount is text; arithmetic on it needs parsing first.
     */
    private String rechargeMoney;
    private String result;
    private String remark;

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * remark has a setter only, so this class offers no way to read it back.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
