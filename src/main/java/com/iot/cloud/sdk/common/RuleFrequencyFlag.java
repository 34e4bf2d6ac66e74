package com.iot.cloud.sdk.common;

/**
 * 执行规则频率 标识
 */
public enum RuleFrequencyFlag {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    RULE_DEF_FLAG,//默认 值
    RULE_NOT_JUDGE,//规则不回判断执行频率
    RULE_JUDGE;//规则需要判断执行频率
}
