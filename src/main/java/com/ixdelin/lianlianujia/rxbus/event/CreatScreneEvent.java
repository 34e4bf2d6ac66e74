/*
 * Holds one SceneRule by reference, set at construction and replaceable through setSceneRule. No
 * copy is made, so changes to the rule object are seen by every holder.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.SceneRule;

public class CreatScreneEvent {

    private com.iot.cloud.sdk.bean.SceneRule mSceneRule;

    public CreatScreneEvent(com.iot.cloud.sdk.bean.SceneRule sceneRule) {
        mSceneRule = sceneRule;
    }

    public com.iot.cloud.sdk.bean.SceneRule getSceneRule() {
        return mSceneRule;
    }

    public void setSceneRule(com.iot.cloud.sdk.bean.SceneRule sceneRule) {
        mSceneRule = sceneRule;
    }
}
