// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.BaseReq): a request an app sends to
// WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    /** Set by the app; WeChat hands it back in the answer. */
    public String transaction;
}
