package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** What the server answers when a device is bound. */
public class BindDeviceInfo implements Serializable {
    public CloudDevice singleinfo;
    public String displayName;
    public String bindUser;
}
