package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** Where the phone is, by province and city. */
public class CloudLocation implements Serializable {
    public String province;
    public String city;
}
