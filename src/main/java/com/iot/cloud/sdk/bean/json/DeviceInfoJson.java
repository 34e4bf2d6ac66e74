package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DeviceInfo;
import java.io.Serializable;

/** The answer to reading one device. */
public class DeviceInfoJson implements Serializable {
    public DeviceInfo singleinfo;
}
