/*
 * Describes one investment-plan row that can stand for either a direct bid or a debt transfer, as
 * flagged by isDebt, with every value stored as a String. Three constructors of 13, 14 and 16
 * arguments fill growing prefixes of the same field list, and setters cover the rest, including
 * bidType, which no constructor sets. It is Serializable so whole rows can travel between layers.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the stream identifier is derived from the class shape, so
 * adding or removing fields makes rows serialized earlier unreadable.
 */
public class NuJiHua implements Serializable {
    private String borrowId;//标的id
    private String borrowTitle;//标的名称
    /**
     * Amounts and rates are text; parse them, for example with BigDecimal, before arithmetic,
     * since string comparison ranks "9" above "10".
     */
    private String investAmount;//投资金额
    private String annualRate; // 年化利率
    private String deadline; //期限
    private String publishTime;//投资时间
    private String borrowStatus;   //线下资料录入四状态 标的状态
    private String progress; //满标进度
    private String investFeeRate;  //投资服务费
    private String nu_exitRate;  //退出费
    /**
     * Flags such as isDebt, isAddAward and debtStatus are string codes, so compare them with
     * equals rather than ==, e.g. "1".equals(isDebt).
     */
    private String isDebt;  //是否是债权：1是 0不是
    /**
     * Readers must check isDebt before deciding which kind of id this field holds.
     */
    private String id;		//如果是债权 就是债权的id 不是债权 就是standerid
    private String isAddAward; //是否加息
    private String debtStatus; //债权状态：0转让中，1已转让，2撤销，3部分转让
    private String nuExitAmount; //全部转让部分本金(购买债权金额)
    /**
     * Starts as the empty string rather than null, so the no-argument, 13- and 14-argument
     * constructors leave it ""; only the 16-argument constructor or the setter replace it, and
     * they may pass null.
     */
    private String isNewUserBorrow = "";  //是否是新手标 0不是 1是
    /**
     * Reached only through setBidType: every constructor leaves it null, and toString does not
     * print it.
     */
    private String bidType; //0:p2p 1:p2c标

    public NuJiHua() {
    }

    /**
     * Fills the first thirteen fields; debtStatus, nuExitAmount and bidType stay null, and
     * isNewUserBorrow keeps its empty-string default.
     */
    public NuJiHua(String borrowId, String borrowTitle, String investAmount, String annualRate, String deadline, String publishTime,
                   String borrowStatus, String progress, String investFeeRate, String nu_exitRate, String isDebt, String id, String isAddAward) {
        this.borrowId = borrowId;
        this.borrowTitle = borrowTitle;
        this.investAmount = investAmount;
        this.annualRate = annualRate;
        this.deadline = deadline;
        this.publishTime = publishTime;
        this.borrowStatus = borrowStatus;
        this.progress = progress;
        this.investFeeRate = investFeeRate;
        this.nu_exitRate = nu_exitRate;
        this.isDebt = isDebt;
        this.id = id;
        this.isAddAward = isAddAward;
    }

    /**
     * Same as the 13-argument form plus debtStatus; nuExitAmount and bidType stay null.
     */
    public NuJiHua(String borrowId, String borrowTitle, String investAmount, String annualRate, String deadline, String publishTime, String borrowStatus, String progress, String investFeeRate, String nu_exitRate, String isDebt, String id, String isAddAward, String debtStatus) {
        this.borrowId = borrowId;
        this.borrowTitle = borrowTitle;
        this.investAmount = investAmount;
        this.annualRate = annualRate;
        this.deadline = deadline;
        this.publishTime = publishTime;
        this.borrowStatus = borrowStatus;
        this.progress = progress;
        this.investFeeRate = investFeeRate;
        this.nu_exitRate = nu_exitRate;
        this.isDebt = isDebt;
        this.id = id;
        this.isAddAward = isAddAward;
        this.debtStatus = debtStatus;
    }

    /**
     * Fills every field except bidType; a null isNewUserBorrow argument overwrites the
     * empty-string default, so code reading that field should handle null.
     */
    public NuJiHua(String borrowId, String borrowTitle, String investAmount, String annualRate, String deadline, String publishTime, String borrowStatus, String progress, String investFeeRate, String nu_exitRate, String isDebt, String id, String isAddAward, String debtStatus, String nuExitAmount, String isNewUserBorrow) {
        this.borrowId = borrowId;
        this.borrowTitle = borrowTitle;
        this.investAmount = investAmount;
        this.annualRate = annualRate;
        this.deadline = deadline;
        this.publishTime = publishTime;
        this.borrowStatus = borrowStatus;
        this.progress = progress;
        this.investFeeRate = investFeeRate;
        this.nu_exitRate = nu_exitRate;
        this.isDebt = isDebt;
        this.id = id;
        this.isAddAward = isAddAward;
        this.debtStatus = debtStatus;
        this.nuExitAmount = nuExitAmount;
        this.isNewUserBorrow = isNewUserBorrow;
    }

    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public String getBorrowTitle() {
        return borrowTitle;
    }

    public void setBorrowTitle(String borrowTitle) {
        this.borrowTitle = borrowTitle;
    }

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public String getAnnualRate() {
        return annualRate;
    }

    public void setAnnualRate(String annualRate) {
        this.annualRate = annualRate;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getBorrowStatus() {
        return borrowStatus;
    }

    public void setBorrowStatus(String borrowStatus) {
        this.borrowStatus = borrowStatus;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getInvestFeeRate() {
        return investFeeRate;
    }

    public void setInvestFeeRate(String investFeeRate) {
        this.investFeeRate = investFeeRate;
    }

    public String getNu_exitRate() {
        return nu_exitRate;
    }

    public void setNu_exitRate(String nu_exitRate) {
        this.nu_exitRate = nu_exitRate;
    }

    public String getIsDebt() {
        return isDebt;
    }

    public void setIsDebt(String isDebt) {
        this.isDebt = isDebt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAddAward() {
        return isAddAward;
    }

    public void setIsAddAward(String isAddAward) {
        this.isAddAward = isAddAward;
    }

    public String getDebtStatus() {
        return debtStatus;
    }

    public void setDebtStatus(String debtStatus) {
        this.debtStatus = debtStatus;
    }

    public String getNuExitAmount() {
        return nuExitAmount;
    }

    public void setNuExitAmount(String nuExitAmount) {
        this.nuExitAmount = nuExitAmount;
    }

    public String getIsNewUserBorrow() {
        return isNewUserBorrow;
    }

    public void setIsNewUserBorrow(String isNewUserBorrow) {
        this.isNewUserBorrow = isNewUserBorrow;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    @Override
    public String toString() {
        // Prints the first sixteen fields in declaration order but not bidType; the string literal
        // is split across two lines only for length.
        return "NuJiHua [borrowId=" + borrowId + ", borrowTitle=" + borrowTitle + ", investAmount=" + investAmount + ", annualRate=" + annualRate + ", deadline=" + deadline + ", publishTime=" + publishTime + ", borrowStatus=" + borrowStatus + ", progress=" + progress + ", investFeeRate=" + investFeeRate + ", nu_exitRate=" + nu_exitRate + ", isDebt=" + isDebt + ", id=" + id + ", " +
                "isAddAward=" + isAddAward + ", debtStatus=" + debtStatus + ", nuExitAmount=" + nuExitAmount + ", isNewUserBorrow=" + isNewUserBorrow + "]";
    }
}
