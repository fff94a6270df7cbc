/*
 * Carries one investment record as three String fields, set together by the three-argument
 * constructor or one by one through setters, and Serializable so it can pass between layers.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

public class InvestMentHas implements Serializable {
    private String investor;
    private String investorOfTime;
    private String investmentAmount;

    public InvestMentHas() {
    }

    /**
     * Stores the three values as given; the amount stays text, so sums or comparisons need parsing
     * first.
     */
    public InvestMentHas(String investor, String investorOfTime, String investmentAmount) {
        this.investor = investor;
        this.investorOfTime = investorOfTime;
        this.investmentAmount = investmentAmount;
    }

    public String getInvestor() {
        return investor;
    }

    public void setInvestor(String investor) {
        this.investor = investor;
    }

    public String getInvestorOfTime() {
        return investorOfTime;
    }

    public void setInvestorOfTime(String investorOfTime) {
        this.investorOfTime = investorOfTime;
    }

    public String getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(String investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    @Override
    public String toString() {
        return "InvestMentHas [investor=" + investor + ", investorOfTime=" + investorOfTime + ", investmentAmount=" + investmentAmount + "]";
    }
}
