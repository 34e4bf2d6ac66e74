/*
 * Holds one SceneAction for a delayed-action step. The constructor stores it, and the setter can
 * replace it before it is read back.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event;

import com.iot.cloud.sdk.bean.SceneAction;

public class AddDelayedActionEvent {
    private SceneAction sceneAction;

    public AddDelayedActionEvent(SceneAction sceneAction) {
        this.sceneAction = sceneAction;
    }

    public SceneAction getSceneAction() {
        return sceneAction;
    }

    public void setSceneAction(SceneAction sceneAction) {
        this.sceneAction = sceneAction;
    }
}
