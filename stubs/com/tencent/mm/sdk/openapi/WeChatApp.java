// Stand-in for the WeChat app itself, which the WeChat open SDK hands requests to (not a class of
// the SDK). It keeps the apps registered and the last request accepted; the service side (a test)
// reads that request with getLastRequest and makes WeChat answer it with answer(errCode).
package com.tencent.mm.sdk.openapi;

import java.util.HashSet;
import java.util.Set;

public class WeChatApp {

    private static final Set<String> registered = new HashSet<>();
    private static BaseReq lastRequest;
    private static IWXAPIEventHandler lastHandler;

    static synchronized boolean register(String appId) {
        registered.add(appId);
        return true;
    }

    static synchronized boolean receive(String appId, BaseReq req, IWXAPIEventHandler handler) {
        if (!registered.contains(appId)) {
            return false;
        }
        // Each accepted request replaces the previous one, so answer replies only to the latest;
        // earlier senders never get a response.
        lastRequest = req;
        lastHandler = handler;
        return true;
    }

    // ---- service side ----

    public static synchronized BaseReq getLastRequest() {
        return lastRequest;
    }

    /**
     * WeChat answers the last request: the sender's handler gets a response carrying errCode and
     * the request's transaction, on the calling thread.
     */
    public static void answer(int errCode) {
        BaseReq req;
        IWXAPIEventHandler handler;
        synchronized (WeChatApp.class) {
            req = lastRequest;
            handler = lastHandler;
        }
        if (req == null || handler == null) {
            return;
        }
        BaseResp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = req.transaction;
        handler.onResp(resp);
    }
}
