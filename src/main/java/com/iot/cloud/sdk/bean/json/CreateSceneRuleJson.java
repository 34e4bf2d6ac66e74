/*
 * Carries one integer, ruleId, as a public field with no behavior.
 */
package com.iot.cloud.sdk.bean.json;

public class CreateSceneRuleJson {
    public int ruleId;
}
