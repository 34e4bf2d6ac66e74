/*
 * Mutable request body for cancelling an account: every field is a String set through its setter,
 * with timestamp and sign held as text.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 注销账号请求：账号的手机号、邮箱和用户 id，带签名。
 */
public class AccountCancelPhoneBean {
    private String appId;
    private String userId;
    private String tel;
    private String email;
    private String timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * sign is stored as given; nothing in this class computes or checks it.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order with no quotes, so a null field prints as the
        // word null.
        return "AccountCancelPhoneBean{" +
                "appId=" + appId +
                ", userId=" + userId +
                ", tel=" + tel +
                ", email=" + email +
                ", timestamp=" + timestamp +
                ", sign=" + sign +
                '}';
    }
}
