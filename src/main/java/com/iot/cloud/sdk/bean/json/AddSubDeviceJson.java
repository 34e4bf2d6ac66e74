package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** The answer to creating a sub-device. */
public class AddSubDeviceJson implements Serializable {
    public String subsetId;
}
