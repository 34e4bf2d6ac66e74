/*
 * Pairs a scene rule with an integer status; the constructor throws NullPointerException when the
 * rule is null.
 */
package com.iot.cloud.sdk.bean;

import java.util.Objects;

/**
 * 场景修改通知入参结构体
 */

public class ChangeSceneRuleStatus {
    public SceneRule rule;
    public int status;

    public ChangeSceneRuleStatus(SceneRule r, int s) {
        Objects.requireNonNull(r, "rule is null");
        rule = r;
        status = s;
    }
}
