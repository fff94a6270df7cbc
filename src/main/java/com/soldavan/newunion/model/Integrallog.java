/*
 * Holds one points-log entry as plain String fields, filled either all at once by the
 * eight-argument constructor or field by field through setters, and Serializable so it can travel
 * between layers. Every value, including scores and times, is text, so callers parse numbers and
 * dates themselves.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and copies serialized before the change then fail to read.
 */
public class Integrallog implements Serializable {
    private String id;
    private String time;//兑换时间，
    private String havescore;//当前积分，
    private String remark;//备注
    private String userId;
    private String changetype;//操作行为（积分兑换券0或积分变动 1
    private String intergraltype;//积分变动类型新手标0 逾期(投资)1，过期2，投资3(广告)
    private String type;//由于各接口返回不同的字段表示积分类型
    /**
     * changerecore has no constructor parameter: it stays null until setChangerecore is called,
     * and toString does not print it.
     */
    private String changerecore;//收入 or 支出

    public Integrallog() {
    }

    /**
     * Sets eight of the nine fields in declaration order and stores each argument as given, with
     * no null or format check.
     */
    public Integrallog(String id, String time, String havescore, String remark, String userId, String changetype, String intergraltype, String type) {
        this.id = id;
        this.time = time;
        this.havescore = havescore;
        this.remark = remark;
        this.userId = userId;
        this.changetype = changetype;
        this.intergraltype = intergraltype;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHavescore() {
        return havescore;
    }

    public void setHavescore(String havescore) {
        this.havescore = havescore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChangetype() {
        return changetype;
    }

    public void setChangetype(String changetype) {
        this.changetype = changetype;
    }

    public String getIntergraltype() {
        return intergraltype;
    }

    public void setIntergraltype(String intergraltype) {
        this.intergraltype = intergraltype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChangerecore() {
        return changerecore;
    }

    public void setChangerecore(String changerecore) {
        this.changerecore = changerecore;
    }

    @Override
    public String toString() {
        // Keeps the bracketed "Name [field=value, ...]" shape, and null fields print as the word
        // null.
        return "Integrallog [id=" + id + ", time=" + time + ", havescore=" + havescore + ", remark=" + remark + ", userId=" + userId + ", changetype=" + changetype + ", intergraltype=" + intergraltype + ", type=" + type + "]";
    }
}
