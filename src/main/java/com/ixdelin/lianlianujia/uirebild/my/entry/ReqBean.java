/*
 * Three text fields, each with a plain getter and setter. ReqFeedbackTypeBean embeds one of these
 * as its req field.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 请求头：请求时间 tt、应用 id 和签名。
 */
public class ReqBean {
    private String tt;
    private String appId;
    private String sign;

    public String getTt() {
        return tt;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Concatenation writes null references as null, so a fresh instance prints
        // ReqBean{tt=null, appId=null, sign=null}.
        return "ReqBean{" +
                "tt=" + tt +
                ", appId=" + appId +
                ", sign=" + sign +
                '}';
    }
}
