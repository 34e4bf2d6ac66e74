package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;
import java.util.List;

/** Reported values by data point key; tv is a JSON list of time-value pairs. */
public class CombinedTempReportDataJson implements Serializable {
    public List<PotReportDataTVJson> total;

    /** The values of one data point. */
    public static class PotReportDataTVJson implements Serializable {
        public String k;
        public String tv;
    }
}
