/*
 * A serializable id-and-name pair. The no-argument constructor leaves both null, and only the name
 * can change after construction.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * 列表选项（支行、客服）：编号和名称
 */
public class Customer implements Serializable {

    private String id;
    private String name;

    public Customer() {
    }

    public Customer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
