/*
 * Holds four text fields, each with a plain getter and setter, and prints all of them in toString.
 * Nothing here fills in or checks a value, so any field the caller never sets stays null.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 检查 APP 版本更新的请求：当前版本名，带签名。
 */
public class CheckVersionBean {
    private String appId;
    private String versionName;
    private String timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // String concatenation writes an unset field as the word null, so a fresh instance prints
        // CheckVersionBean{appId=null, versionName=null, timestamp=null, sign=null}.
        return "CheckVersionBean{" +
                "appId=" + appId +
                ", versionName=" + versionName +
                ", timestamp=" + timestamp +
                ", sign=" + sign +
                '}';
    }
}
