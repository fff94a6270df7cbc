/*
 * Carries the four status strings shared by server responses; subclasses such as
 * HuanxinRegisterResult add a typed payload beside them. The fields start null, and the accessors
 * store and return them without interpreting the codes.
 */
package com.soldavan.newunion.model;

/**
 * 基本结果实体
 */

public class BaseResult {




    /**
     * 响应代码
     */
    private String msgCode;
    /**
     * 调用接口是否成功标志
     */
    private String serverCode;
    /**
     * 应答码应的描述
     */
    private String rspCheck;
    /**
     * 响应码
     */
    private String code;

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getRspCheck() {
        return rspCheck;
    }

    public void setRspCheck(String rspCheck) {
        this.rspCheck = rspCheck;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
