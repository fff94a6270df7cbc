/*
 * Carries a login's username and password, set only by the constructor; neither field has a
 * getter.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * 登录请求（XL0200）
 */
public class LoginUser implements Serializable {

    private String username;
    private String password;

    public LoginUser(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
