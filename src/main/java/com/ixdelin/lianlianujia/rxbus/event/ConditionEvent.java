/*
 * Holds a SceneCondition and, optionally, a device name. Both fields are public, and they can also
 * be reached through getters and setters.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.SceneCondition;

public class ConditionEvent {


    public SceneCondition mCondition;
    public String deviceName;

    public ConditionEvent(SceneCondition condition, String deviceName) {
        this.mCondition = condition;
        this.deviceName = deviceName;
    }

    /**
     * This form leaves deviceName null, so callers of getDeviceName must handle null.
     */
    public ConditionEvent(SceneCondition condition) {
        mCondition = condition;
    }

    public SceneCondition getCondition() {
        return mCondition;
    }

    public void setCondition(SceneCondition condition) {
        mCondition = condition;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
