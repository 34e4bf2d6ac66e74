/*
 * Pairs an M2M rule with an integer status; the constructor throws NullPointerException when the
 * rule is null.
 */
package com.iot.cloud.sdk.bean;

import java.util.Objects;

/**
 * 修改智能规则统一入参结构体
 */

public class ChangeMultiM2MRuleStatus {
    public MultiM2MRule rule;
    public int status;

    public ChangeMultiM2MRuleStatus(MultiM2MRule r, int s) {
        Objects.requireNonNull(r, "rule is null");
        rule = r;
        status = s;
    }
}
