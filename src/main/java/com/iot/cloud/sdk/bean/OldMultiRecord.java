package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A run of a rule of the former multi-rule engine. */
public class OldMultiRecord implements Serializable {
    public int id;
    public int ruleId;
    public long time;
}
