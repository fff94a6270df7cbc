// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.IWXAPI): an app's line to WeChat.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Makes the app id known to WeChat; requests from unregistered apps are refused. */
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when WeChat refuses it. */
    boolean sendReq(BaseReq req);
}
