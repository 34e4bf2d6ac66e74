package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** A rule's new condition operator (1 and, 2 or). */
public class ChangeMultiM2MRuleCondoper implements Serializable {
    public int ruleId;
    public int condoper;

    public ChangeMultiM2MRuleCondoper(int ruleId, int condoper) {
        this.ruleId = ruleId;
        this.condoper = condoper;
    }
}
