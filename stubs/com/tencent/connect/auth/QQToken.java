package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's sign-in token (QQ sign-in is not rebuilt here): the app id, and the
 * openid and access token that a sign-in handed back, as Tencent.getQQToken() gives them out.
 */
public class QQToken {

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** expiresIn: seconds from now, as a decimal string. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
