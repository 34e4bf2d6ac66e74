/*
 * Mutable holder for one MultiM2MAction, kept by reference. getSceneAction and setSceneAction read
 * and write this linkage action field.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.MultiM2MAction;

public class ActionLinkageEvent {

    private com.iot.cloud.sdk.bean.MultiM2MAction multiM2MAction;

    public ActionLinkageEvent(com.iot.cloud.sdk.bean.MultiM2MAction mysceneAction) {
        multiM2MAction = mysceneAction;
    }

    public com.iot.cloud.sdk.bean.MultiM2MAction getSceneAction() {
        return multiM2MAction;
    }

    public void setSceneAction(com.iot.cloud.sdk.bean.MultiM2MAction multiM2MAction) {
        this.multiM2MAction = multiM2MAction;
    }
}
