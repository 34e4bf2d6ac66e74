package com.iot.cloud.sdk.bean;

import java.io.Serializable;
import java.util.List;

/** A data point a rule may test or set: its id, key, name, the symbols it allows and the values it may take. */
public class RuleDataPoint implements Serializable {
    public int id;
    public String key;
    public String name;
    public List<String> symbol;
    public List<KeyValue> valueList;

    /** One value a data point may take, with its id. */
    public static class KeyValue implements Serializable {
        public int id;
        public String value;
    }
}
