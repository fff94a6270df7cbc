/*
 * Holds one repayment-schedule row as three String fields, set together by the constructor or one
 * by one through setters.
 */
package com.soldavan.newunion.model;

/**
 * Unlike the other model classes here it is not Serializable, so writing an object that holds one
 * with Java serialization throws NotSerializableException.
 */
public class RepaymentPlan {
    private String nper;//期数
    private String repayMentDate;//还款日
    private String reimbursementAmount;//还款金额

    public RepaymentPlan() {
    }

    /**
     * nper is text, so sorting rows by it as strings puts "10" before "2"; parse it first when
     * ordering.
     */
    public RepaymentPlan(String nper, String repayMentDate, String reimbursementAmount) {
        super();
        this.nper = nper;
        this.repayMentDate = repayMentDate;
        this.reimbursementAmount = reimbursementAmount;
    }

    public String getNper() {
        return nper;
    }

    public void setNper(String nper) {
        this.nper = nper;
    }

    public String getRepayMentDate() {
        return repayMentDate;
    }

    public void setRepayMentDate(String repayMentDate) {
        this.repayMentDate = repayMentDate;
    }

    public String getReimbursementAmount() {
        return reimbursementAmount;
    }

    public void setReimbursementAmount(String reimbursementAmount) {
        this.reimbursementAmount = reimbursementAmount;
    }

    @Override
    public String toString() {
        return "RepaymentPlan [nper=" + nper + ", repayMentDate=" + repayMentDate + ", reimbursementAmount=" + reimbursementAmount + "]";
    }
}
