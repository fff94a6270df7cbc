/*
 * A serializable coupon record set once by the constructor. id, rate and expiry have getters;
 * remark is stored without one, and no field can change later.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * One rate coupon offered in the bid dialog: its id, its rate (name, in percent) and its expiry
 * time.
 */
public class JiaXiQuanItem implements Serializable {
    private String id;//加息券编号
    private String name;//加息利率
    private String time;//失效日期
    private String remark;

    public JiaXiQuanItem(String id, String name, String time, String remark) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
