/*
 * Carries a sign and a timestamp, both strings, set through its setters.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

/**
 * Request body of the banner and advertising lists: a signed timestamp.
 */
public class GetBannerBean {
    private String sign;
    private String timestamp;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Both values appear in quotes, and an unset one prints as null.
        return "GetBannerBean{sign='" + sign + "', timestamp='" + timestamp + "'}";
    }
}
