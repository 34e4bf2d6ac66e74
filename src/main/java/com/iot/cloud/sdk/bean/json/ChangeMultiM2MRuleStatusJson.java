package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** A rule's new status, as the status request sends it. */
public class ChangeMultiM2MRuleStatusJson implements Serializable {
    public int ruleId;
    public int status;

    public ChangeMultiM2MRuleStatusJson(int ruleId, int status) {
        this.ruleId = ruleId;
        this.status = status;
    }
}
