package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SubDeviceKey;
import java.io.Serializable;
import java.util.List;

/** The device keys of the user's sub-devices. */
public class SubDeviceKeyListJson implements Serializable {
    public List<SubDeviceKey> keys;
}
