/*
 * Holds a SubRuleActionList set once by the constructor. Only a getter is offered, so the class
 * gives no way to replace it.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.SubRuleActionList;

public class CreatSubRuleActionEvent {
    private SubRuleActionList mSubRuleActionList;

    public CreatSubRuleActionEvent(SubRuleActionList subRuleActionList) {
        mSubRuleActionList = subRuleActionList;
    }

    public SubRuleActionList getSubRuleActionList() {
        return mSubRuleActionList;
    }
}
