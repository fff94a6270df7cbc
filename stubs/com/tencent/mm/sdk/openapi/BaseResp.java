// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.BaseResp): WeChat's answer to a
// request.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

    /** 0 when WeChat did what was asked, another code otherwise (e.g. -2 when the user cancelled). */
    public int errCode;

    /** The transaction of the request answered. */
    public String transaction;
}
