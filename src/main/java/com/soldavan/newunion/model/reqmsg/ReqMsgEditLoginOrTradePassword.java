/*
 * One body serves both password changes, since the two requests carry the same five fields.
 */
package com.soldavan.newunion.model.reqmsg;

import java.io.Serializable;

/**
 * 修改登录密码（XL0354）或交易密码（XL0355）
 */
public class ReqMsgEditLoginOrTradePassword implements Serializable {

    private String token;
    private String userId;
    private String oldPassword;
    private String newPassword;
    /**
     * The confirmation is sent alongside the new password, and nothing in this class compares the
     * two.
     */
    private String confirmPassword;

    public ReqMsgEditLoginOrTradePassword(String token, String userId, String oldPassword, String newPassword, String confirmPassword) {
        this.token = token;
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
