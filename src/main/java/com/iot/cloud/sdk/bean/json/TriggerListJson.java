/*
 * Holds a list of trigger records and converts each one into a Trigger through format, which
 * splits the condition string into key, symbol and value parts.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Trigger;
import com.iot.cloud.sdk.common.TokenizerUtils;

import java.util.List;

public class TriggerListJson {

    public List<TriggerData> list;

    public static class TriggerData {
        public int id;
        public String condition;
        public String action;
        public int actionType;
        public String account;
        public String title;
        public int interval;
        public int count;

        public Trigger format(){
            Trigger trigger = new Trigger();

            // When splitTrigger returns null, cKey, cSymbol and cValue keep their defaults while
            // the remaining fields are still copied. A non-null result is read at indexes 0 to 2,
            // so it must have at least three elements.
            String splitContion[] = TokenizerUtils.splitTrigger(condition);
            if(splitContion != null){
                trigger.cKey = splitContion[0];
                trigger.cSymbol = splitContion[1];
                trigger.cValue = splitContion[2];
            }

            trigger.id =id;
            trigger.actionMessage = action;
            trigger.actionType = actionType;
            trigger.account = account;
            trigger.title = title;
            trigger.interval = interval;
            trigger.count = count;
            return trigger;
        }
    }
}
