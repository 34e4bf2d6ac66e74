/*
 * Mutable holder for one SceneAction, stored by reference and replaceable through setSceneAction;
 * nothing checks for null, so getSceneAction may return null.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.SceneAction;

public class ActionScreneEvent {

    private SceneAction mSceneAction;

    public ActionScreneEvent(SceneAction sceneAction) {
        mSceneAction = sceneAction;
    }

    public com.iot.cloud.sdk.bean.SceneAction getSceneAction() {
        return mSceneAction;
    }

    public void setSceneAction(com.iot.cloud.sdk.bean.SceneAction sceneAction) {
        mSceneAction = sceneAction;
    }
}
