/*
 * Plain mutable holder for one update description, with every value kept as a String.
 * JSONHandler.parseUpdateInfo creates and fills it from a server response, and
 * OnUpdateListener.onUpdateFound receives it. No setter checks its input, so any field may be
 * null, and appId stays null when the object comes from that parser.
 */
package com.ixdevia.update.pojo;

public class UpdateInfo {

    private String appName;
    private String appId;
    /**
     * Stored as text, so any numeric comparison needs parsing first: compared as strings, "10"
     * sorts before "9".
     */
    private String versionCode;
    private String versionName;
    private String apkUrl;
    private String updateTips;
    private String changeLog;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }
}
