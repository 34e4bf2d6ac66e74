package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A delay of a device: after timeInterval it sets dpKey to dpValue. */
public class DelayTime implements Serializable {
    public int timingRuleId;
    public int time;
    public int timeInterval;
    public String dpKey;
    public String dpValue;
    public int silentFlag;
}
