package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** One device of the user, as the server describes it. */
public class DeviceInfo implements Serializable {
    public String iotId;
    public String displayName;
    public int productId;
    public boolean online;
}
