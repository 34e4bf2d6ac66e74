/*
 * Holds one MultiM2MRule by reference. getSceneRule and setSceneRule read and write this linkage
 * rule field.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.MultiM2MRule;

public class CreatLinkageEvent {

    private MultiM2MRule multiM2MRule;

    public CreatLinkageEvent(MultiM2MRule sceneRule) {
        this.multiM2MRule = sceneRule;
    }

    public MultiM2MRule getSceneRule() {
        return multiM2MRule;
    }

    public void setSceneRule(MultiM2MRule multiM2MRule) {
        this.multiM2MRule = multiM2MRule;
    }
}
