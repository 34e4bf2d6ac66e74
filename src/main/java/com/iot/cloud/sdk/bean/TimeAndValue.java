package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** One reported value of a data point: time, value and name. */
public class TimeAndValue implements Serializable {
    public String t;
    public String v;
    public String n;
}
