/*
 * Holds one coupon record as six String fields, set together by the six-argument constructor or
 * one by one through setters. It is Serializable and does nothing beyond storing values and
 * printing them in toString.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

public class JiaXiJuan implements Serializable {
    private String id;
    /**
     * The time fields are plain text, so no ordering such as begin before end is checked here.
     */
    private String beginTime;//获取加息卷时间
    private String endTime;//加息卷使用时间
    private String awardtype;//加息券类型
    private String inverstTime;//投资截至时间
    private String awardflag;//加戏券状态

    public JiaXiJuan() {
    }

    public JiaXiJuan(String id, String beginTime, String endTime, String awardtype, String inverstTime, String awardflag) {
        // The explicit super() only runs Object's constructor, which Java would run without it.
        super();
        this.id = id;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.awardtype = awardtype;
        this.inverstTime = inverstTime;
        this.awardflag = awardflag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAwardtype() {
        return awardtype;
    }

    public void setAwardtype(String awardtype) {
        this.awardtype = awardtype;
    }

    public String getInverstTime() {
        return inverstTime;
    }

    public void setInverstTime(String inverstTime) {
        this.inverstTime = inverstTime;
    }

    public String getAwardflag() {
        return awardflag;
    }

    public void setAwardflag(String awardflag) {
        this.awardflag = awardflag;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order, with null values shown as null.
        return "JiaXiJuan [id=" + id + ", beginTime=" + beginTime + ", endTime=" + endTime + ", awardtype=" + awardtype + ", inverstTime=" + inverstTime + ", awardflag=" + awardflag + "]";
    }

}
