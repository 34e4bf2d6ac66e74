package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** The detail of a run of a rule of the former multi-rule engine. */
public class OldMultiRecordInfo implements Serializable {
    public int id;
    public int ruleId;
    public long time;
    public String info;
}
