/*
 * Holds condition and action lists of LRDP entries. Each entry can be checked with isValid and
 * converted to a RuleDataPoint with format.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.RuleDataPoint;
import com.iot.cloud.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LRDPListJson {
    public List<LRDP> condition;
    public List<LRDP> action;

    public static class LRDP {
        public List<String> symbol;
        public String key;
        public int id;
        public String name;
        public List<String> value;

        /**
         * True only with a non-null, non-empty symbol list and a non-empty key. Name, id and value
         * are not checked.
         */
        public boolean isValid() {
            return null != symbol && symbol.size() != 0 && !StringUtils.isEmpty(key);
        }

        /**
         * Expects symbol to be non-null, so call it after isValid. When symbol is exactly one "=",
         * value must be non-null too.
         */
        public RuleDataPoint format() {
            RuleDataPoint format = new RuleDataPoint();
            if (symbol.size() == 1 && "=".equals(symbol.get(0))) {
                format.valueList = new ArrayList<>(value.size());
                // Each entry is read as id:value, so "3:on" gives id 3 and value "on", and
                // "3:on:x" keeps only "on". Entries with no colon or a non-numeric id are logged
                // and skipped.
                for (String s : value) {
                    String[] result = null;
                    try {
                        result = s.split(":");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != result) {
                        try {
                            RuleDataPoint.KeyValue keyValue = new RuleDataPoint.KeyValue();
                            keyValue.id = Integer.parseInt(result[0]);
                            keyValue.value = result[1];
                            format.valueList.add(keyValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            format.id = id;
            format.symbol = symbol;
            format.name = name;
            format.key = key;
            return format;
        }
    }
}
