/*
 * Carries a timestamp, a signature and a user id with plain accessors. Unlike the String
 * timestamps of CheckVersionBean and the message requests, this timestamp is a long.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 查询当前用户信息的请求。
 */
public class FindUserInfoBean {
    /**
     * timestamp and userId are primitives, so on a fresh instance they read as 0 rather than null.
     */
    private long timestamp;
    private String sign;
    private int userId;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "FindUserInfoBean{" +
                "timestamp=" + timestamp +
                ", sign=" + sign +
                ", userId=" + userId +
                '}';
    }
}
