package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** Where a device is and the weather there. */
public class CloudLocationAndWeather implements Serializable {
    public CloudLocation location;
    public CloudWeather weather;
}
