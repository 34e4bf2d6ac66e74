package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A device the user may share. */
public class ShareableDevice implements Serializable {
    public String iotId;
    public String displayName;
    public int productId;
}
