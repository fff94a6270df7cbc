// Stand-in for the Easemob chat SDK (com.easemob.EMCallBack): the answer to a chat request.
package com.easemob;

/**
 * The SDK's EMCallBack also has onProgress; this one does not.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);
}
