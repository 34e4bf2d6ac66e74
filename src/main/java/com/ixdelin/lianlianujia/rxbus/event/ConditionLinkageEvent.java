/*
 * Holds a MultiM2MCondition and, optionally, a device name, in the same shape as ConditionEvent.
 * The fields are public, and they can also be reached through getters and setters.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.MultiM2MCondition;

public class ConditionLinkageEvent {


    public com.iot.cloud.sdk.bean.MultiM2MCondition mCondition;
    public String deviceName;

    public ConditionLinkageEvent(MultiM2MCondition condition, String deviceName) {
        this.mCondition = condition;
        this.deviceName = deviceName;
    }

    /**
     * Leaves deviceName null; getDeviceName then returns null.
     */
    public ConditionLinkageEvent(MultiM2MCondition condition) {
        mCondition = condition;
    }

    public com.iot.cloud.sdk.bean.MultiM2MCondition getCondition() {
        return mCondition;
    }

    public void setCondition(com.iot.cloud.sdk.bean.MultiM2MCondition condition) {
        mCondition = condition;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
