/*
 * Holds a list of data point records. Each record copies its fields into a DataPoint through
 * toDataPoint.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DataPoint;

import java.util.List;

public class ReportDPListJson {
    public List<DataPointJson> dp;

    public static class DataPointJson {
        public int id;
        public int productId;
        public String name;
        public String key;
        public int dpid;
        public int type;
        public int unitType;
        public long updateTime;
        public String value;
        public String unit;
        public int isdelete;

        /**
         * Builds a new DataPoint on each call, copying id, productId, key, name, value, type,
         * dpid, updateTime and isdelete one to one.
         */
        public DataPoint toDataPoint() {
            DataPoint dataPoint = new DataPoint();
            dataPoint.id = id;
            // DataPoint.unit is filled from the integer unitType.
            dataPoint.unit = unitType;
            dataPoint.updateTime = updateTime;
            dataPoint.name  = name;
            dataPoint.value = value;
            dataPoint.isdelete = isdelete;
            dataPoint.type = type;
            dataPoint.key = key;
            dataPoint.productId = productId;
            dataPoint.dpid = dpid;
            return dataPoint;
        }
    }
}
