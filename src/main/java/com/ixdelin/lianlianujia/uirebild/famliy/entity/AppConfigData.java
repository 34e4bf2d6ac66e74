package com.ixdelin.lianlianujia.uirebild.famliy.entity;

/**
 * The app configuration the server answers with.
 */
public class AppConfigData {
    private String versionNumber;

    public String getVersionNumber() {
        return versionNumber;
    }

}
