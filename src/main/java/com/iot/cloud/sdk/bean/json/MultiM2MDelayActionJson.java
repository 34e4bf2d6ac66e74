/*
 * Turns a flat delay-action record with separate trigger and rule lists into one
 * MultiM2MDelayAction that holds a single mixed action list. getDelayAction copies the schedule
 * fields and calls getActionList, which converts each nested entry through its own toAction.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MAction;
import com.iot.cloud.sdk.bean.MultiM2MDelayAction;

import java.util.ArrayList;
import java.util.List;

public class MultiM2MDelayActionJson {
    public List<Trigger> triggerList;
    public List<Rule> ruleList;
    public int cronTime;
    public int actionValid;
    public String cronZone;
    public int actionId;

    public MultiM2MDelayAction getDelayAction() {
        MultiM2MDelayAction delayAction = new MultiM2MDelayAction(cronTime);
        delayAction.cronZone = cronZone;
        delayAction.actionId = actionId;
        delayAction.actionValid = actionValid;
        delayAction.actionList = getActionList();
        return delayAction;
    }

    /**
     * Never returns null. Triggers come first, then rules, and a null list adds nothing, so two
     * null lists give an empty list.
     */
    private List<MultiM2MAction> getActionList() {
        List<MultiM2MAction> result = new ArrayList<>();
        if (null != triggerList && triggerList.size() > 0) {
            for (Trigger trigger : triggerList) {
                result.add(trigger.toAction());
            }
        }

        if (null != ruleList && ruleList.size() > 0) {
            for (Rule rule : ruleList) {
                result.add(rule.toAction());
            }
        }

        return result;
    }


    public static class Rule {
        public String actionName;
        public int ruleStatus;
        public int actionValid;
        public int ruleId;

        /**
         * Type code 4 marks a rule switch, the same code CreateDelayActionData checks when it
         * rebuilds its ruleList.
         */
        public MultiM2MAction toAction() {
            MultiM2MAction action = new MultiM2MAction(actionName);
            action.ruleId = ruleId;
            action.ruleStatus = ruleStatus;
            action.actionValid = actionValid;
            action.actionType = 4;
            return action;
        }
    }

    public static class Trigger {
        public String actionName;
        public int productId;
        public String iotId;
        public String action;
        public String dpname;
        public int actionValid;

        /**
         * Type code 8 marks a trigger. iotId moves into actionAccount and action into actionInfo,
         * the reverse of the mapping in CreateDelayActionData.
         */
        public MultiM2MAction toAction() {
            MultiM2MAction action = new MultiM2MAction(actionName);
            action.productId = productId;
            action.actionAccount = iotId;
            action.actionInfo = this.action;
            action.dpName = dpname;
            action.actionValid = actionValid;
            action.actionType = 8;
            return action;
        }
    }
}
