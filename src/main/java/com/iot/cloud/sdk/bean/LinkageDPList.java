package com.iot.cloud.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The data points a linkage rule may test (conditions) and set (actions). */
public class LinkageDPList implements Serializable {
    public List<RuleDataPoint> conditionList = new ArrayList<>();
    public List<RuleDataPoint> actionList = new ArrayList<>();
}
