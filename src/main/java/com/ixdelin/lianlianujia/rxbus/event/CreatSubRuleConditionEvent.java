/*
 * Holds a SubRuleConditionList set once by the constructor. Only a getter is offered, so the class
 * gives no way to replace it.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.SubRuleConditionList;

public class CreatSubRuleConditionEvent {
    private SubRuleConditionList mSubRuleConditionList;

    public CreatSubRuleConditionEvent(SubRuleConditionList subRuleConditionList) {
        mSubRuleConditionList = subRuleConditionList;
    }

    public SubRuleConditionList getSubRuleConditionList() {
        return mSubRuleConditionList;
    }
}
