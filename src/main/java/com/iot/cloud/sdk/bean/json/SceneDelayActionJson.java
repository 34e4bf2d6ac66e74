/*
 * Holds a delayed scene action as parsed fields and turns it into a SceneDelayAction.
 * getDelayAction copies the timing, id and validity fields, then getActionList converts each
 * Trigger and each Rule entry into a SceneAction. Trigger entries become actions of type 8 and
 * rule entries actions of type 4, and every trigger action comes before every rule action in the
 * resulting list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneDelayAction;

import java.util.ArrayList;
import java.util.List;

public class SceneDelayActionJson {

    /**
     * triggerList:触发器列表
     * ruleList:规则列表
     */

    public int cronTime;
    public String cronZone;
    public int actionId;
    public int actionValid;
    public List<Trigger> triggerList;
    public List<Rule> ruleList;

    public static class Trigger {
        public String action;
        public String actionName;
        public int productId;
        public String iotId;
        public int actionValid;
        public String dpname; //v指令的标识，获取数据点接口获取的dp名称

        public SceneAction  toAction(){
            SceneAction sceneAction = new SceneAction(actionName);
            sceneAction.productId = productId;
            sceneAction.actionAccount = iotId;
            sceneAction.actionInfo = action;
            sceneAction.dpName = dpname;
            sceneAction.actionValid = actionValid;
            // Trigger-derived actions are tagged with type 8 and carry the device fields, with
            // iotId going to actionAccount and action to actionInfo.
            sceneAction.actionType = 8;
            return sceneAction;
        }
    }


    public static class Rule {
        public int ruleId;
        public String actionName;
        public int ruleStatus;
        public int actionValid;

        public SceneAction  toAction(){
            SceneAction sceneAction = new SceneAction(actionName);
            sceneAction.ruleId = ruleId;
            sceneAction.ruleStatus = ruleStatus;
            sceneAction.actionValid = actionValid;
            // Rule-derived actions are tagged with type 4 and carry only the rule id, status and
            // validity; no device fields are set here.
            sceneAction.actionType = 4;
            return sceneAction;
        }
    }

    public SceneDelayAction getDelayAction(){
        SceneDelayAction sceneDelayAction = new SceneDelayAction(cronTime);
        sceneDelayAction.cronZone = cronZone;
        sceneDelayAction.actionId = actionId;
        sceneDelayAction.actionValid = actionValid;
        sceneDelayAction.actionList = getActionList();

        return sceneDelayAction;
    }

    /**
     * Builds a new list on each call. A null or empty triggerList or ruleList adds nothing, so
     * with both absent the result is an empty list, never null. For example, two triggers and one
     * rule give three actions in the order trigger, trigger, rule.
     */
    private List<SceneAction> getActionList(){
        List<SceneAction> list = new ArrayList<>();
        if( triggerList != null && triggerList.size()>0 ){
            for( Trigger trigger : triggerList ){
                list.add(trigger.toAction());
            }
        }
        if( ruleList != null && ruleList.size()>0 ){
            for( Rule rule : ruleList ){
                list.add(rule.toAction());
            }
        }
        return list;
    }
}
