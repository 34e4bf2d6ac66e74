/*
 * Holds data points grouped into action and condition lists. format converts a TRDP into a
 * RuleDataPoint, and isValid reports whether a point has a non-empty symbol list and a non-empty
 * key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.RuleDataPoint;
import com.iot.cloud.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TRDPListJson {

    public List<TRDP>action;

    public List<TRDP>condition;

    public static class TRDP{
        public int id;
        public String key;
        public String name;
        public List<String>symbol;
        public List<String>value;



        public RuleDataPoint format(){
            RuleDataPoint point = new RuleDataPoint();

            // The value entries are parsed into id/value pairs only when the sole symbol is "=";
            // an entry such as "3:on" gives id 3 and value "on". A non-numeric id or a missing
            // colon throws. A null symbol list also throws here, and isValid returns false for
            // that case.
            if(symbol.size() == 1
                    && "=".equals(symbol.get(0))){
                point.valueList = new ArrayList<RuleDataPoint.KeyValue>(this.value.size());
                for(String s: this.value){
                    // Text after a second colon is dropped, because only values[0] and values[1]
                    // are read: "3:a:b" gives value "a".
                    String [] values = s.split(":");
                    RuleDataPoint.KeyValue keyValue = new RuleDataPoint.KeyValue();
                    keyValue.id = Integer.parseInt(values[0]);
                    keyValue.value = values[1];
                    point.valueList.add(keyValue);
                }
            }
            point.id = id;
            point.symbol = symbol;
            point.name = name;
            point.key = key;
            return point;
        }

        public boolean isValid(){
            if(symbol == null || symbol.size() == 0 || StringUtils.isEmpty(key)){
                return false;
            }
            return true;
        }
    }
}
