// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.SendMessageToWX): sharing a
// message into a WeChat chat (scene 0) or the moments (scene 1).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
