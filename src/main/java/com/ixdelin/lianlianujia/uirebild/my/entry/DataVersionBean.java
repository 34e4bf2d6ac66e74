/*
 * Read-only holder for the latest version's name, notes and package address.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 服务器上最新的 APP 版本：版本名、更新说明和安装包地址。
 */
public class DataVersionBean {
    /**
     * There are no setters, so once built these values can't be changed through the class's own
     * methods.
     */
    private String versionName;
    private String content;
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
