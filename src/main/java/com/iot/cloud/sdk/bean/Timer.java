package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A timer of a device: at time on the days of the circle mask (128: a delay) it sets dpKey to dpValue. */
public class Timer implements Serializable {
    public int timingRuleId;
    public int time;
    public int circle;
    public String dpKey;
    public String dpValue;
    public int silentFlag;
}
