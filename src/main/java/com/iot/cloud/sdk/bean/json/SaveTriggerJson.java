/*
 * Groups a condition, an action and two id strings into one plain data holder.
 */
package com.iot.cloud.sdk.bean.json;

public class SaveTriggerJson {
    /**
     * Both nested objects are created up front, so callers can set their fields without null
     * checks.
     */
    public Condition condition = new Condition();
    public Action action = new Action();
    public String siotid;
    public String subIotId;

    public static class Condition {
        public int id;
        public String key;
        public String symbol;
        public String value;
    }

    public static class Action {
        public int actionType;
        public String actionAccount;
        public String acctionMessage;
        public int count;
        public int interval;
    }

}
