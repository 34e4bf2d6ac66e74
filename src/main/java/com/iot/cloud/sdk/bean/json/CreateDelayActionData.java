/*
 * Splits the actions of a MultiM2MDelayAction into two typed lists, one for rule switches and one
 * for device triggers, and fills them once in the constructor. Each action is routed by its
 * actionType code, and its fields are copied into a small nested holder that callers read through
 * ruleList and triggerList.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MAction;
import com.iot.cloud.sdk.bean.MultiM2MDelayAction;

import java.util.ArrayList;
import java.util.List;

public class CreateDelayActionData {
    public List<RuleSwitchAction> ruleList;
    public List<TriggerAction> triggerList;

    public CreateDelayActionData(MultiM2MDelayAction delayAction) {
        // When the delay action or its list is null or empty, both lists stay null rather than
        // empty.
        if (null != delayAction && null != delayAction.actionList && delayAction.actionList.size() > 0) {
            ruleList = new ArrayList<>();
            triggerList = new ArrayList<>();
            for (MultiM2MAction action : delayAction.actionList) {
                // Type 4 goes to ruleList and type 8 to triggerList. Any other type is dropped,
                // and input order is kept within each list.
                if (action.actionType == 4) {
                    RuleSwitchAction mRule = new RuleSwitchAction();
                    mRule.actionName = action.actionName;
                    mRule.ruleId = action.ruleId;
                    mRule.status = action.ruleStatus;
                    ruleList.add(mRule);
                } else if(action.actionType == 8) {
                    TriggerAction trigger = new TriggerAction();
                    trigger.actionName = action.actionName;
                    trigger.productId = action.productId;
                    trigger.iotId = action.actionAccount;
                    trigger.action = action.actionInfo;
                    trigger.dpname = action.dpName;
                    triggerList.add(trigger);
                }
            }
        }
    }


    public static class RuleSwitchAction {
        public String actionName;
        public int ruleId;
        public int status;
    }

    public static class TriggerAction {
        public String actionName;
        public int productId;
        public String iotId;
        public String action;
        public String dpname;

    }
}
