/*
 * Holds the four values sent for the app configuration, all set once in the constructor and never
 * changed afterwards.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

/**
 * Request body of the app configuration call.
 */
public class AppConfigBean {
    private String version;
    private String platform;
    private String sign;
    private String timestamp;

    public AppConfigBean(String version, String platform, String sign, String timestamp) {
        this.version = version;
        this.platform = platform;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The class has no getters or setters, so toString is the only member that exposes the
        // values.
        return "AppConfigBean{version='" + version + "', platform='" + platform + "', sign='" + sign
                + "', timestamp='" + timestamp + "'}";
    }
}
