package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** The weather at a place. */
public class CloudWeather implements Serializable {
    public String weather;
    public String temperature;
    public String humidity;
}
