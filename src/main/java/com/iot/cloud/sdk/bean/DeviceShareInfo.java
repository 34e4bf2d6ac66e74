package com.iot.cloud.sdk.bean;

import com.iot.cloud.sdk.api.ShareStatusInfo;
import java.io.Serializable;

/** A user a device is shared with, and the state of the share. */
public class DeviceShareInfo implements Serializable {
    public int tid;
    public String sharedUserName;
    public String headimag;
    public long time;
    public ShareStatusInfo statusInfo;
}
