// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). The line it makes
// talks to the in-process WeChat of WeChatApp; WeChat's answers go to the context that created
// the line when that context is an IWXAPIEventHandler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        // checkSignature is ignored, and answers go straight to the creating context. The real SDK
        // delivers them by an intent to the app's WXEntryActivity.
        final IWXAPIEventHandler handler = context instanceof IWXAPIEventHandler ? (IWXAPIEventHandler) context : null;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return WeChatApp.register(id);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return WeChatApp.receive(appId, req, handler);
            }
        };
    }
}
