/*
 * Callback interface through which an update check reports its progress and its outcome.
 */
package com.ixdevia.update.listener;

import com.ixdevia.update.pojo.UpdateInfo;

public interface OnUpdateListener {
    void onStart();
    void onProgress(int percent);
    void onUpdateFound(UpdateInfo info);
    void onNoUpdate();
    void onError();
}
