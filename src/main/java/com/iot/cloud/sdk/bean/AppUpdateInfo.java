package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** The newest version of the app and where to get it. */
public class AppUpdateInfo implements Serializable {
    public String version;
    public String url;
    public String desc;
}
