package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;
import java.util.List;

/** Reported values of a data point, each "time:value". */
public class HistoryDataJson implements Serializable {
    public List<String> data;
}
