/*
 * Holds one withdrawal record as text, filled through setters; amount, apply time and status are
 * kept as Strings exactly as received.
 */
package com.soldavan.newunion.model;

/**
 * 提现记录
 */
public class WithDraw {

    private String bankName;
    private String account;
    /**
     * The withdrawn amount as text; no number is parsed from it here.
     */
    private String sum;
    private String applyTime;
    private String status;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
