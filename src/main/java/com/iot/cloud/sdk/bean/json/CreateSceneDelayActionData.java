/*
 * Splits the actions of a SceneDelayAction into two typed lists, one for rule switches and one for
 * device triggers, and fills them once in the constructor. Each SceneAction is routed by its
 * actionType code, and its fields are copied into a nested holder that callers read directly.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneDelayAction;

import java.util.ArrayList;
import java.util.List;

public class CreateSceneDelayActionData {
    public List<RuleSwitchAction> ruleList;
    public List<TriggerAction> triggerList;

    public CreateSceneDelayActionData(SceneDelayAction delayAction) {
        // If the delay action is null or has a null or empty action list, ruleList and triggerList
        // are both left null, not empty.
        if (null != delayAction && null != delayAction.actionList && delayAction.actionList.size() > 0) {
            ruleList = new ArrayList<>();
            triggerList = new ArrayList<>();
            for (SceneAction action : delayAction.actionList) {
                // Code 4 fills ruleList and code 8 fills triggerList. Actions with other codes are
                // ignored, and input order is kept per list.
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
