/*
 * Carries one SceneCondition, which is stored by the constructor and read or replaced through the
 * accessors. The field has package access, so classes in this package can also reach it directly.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event;

import com.iot.cloud.sdk.bean.SceneCondition;

public class AddSceneConditionEvent {
    SceneCondition sceneCondition;

    public AddSceneConditionEvent(SceneCondition condition) {
        this.sceneCondition = condition;
    }

    public SceneCondition getSceneCondition() {
        return sceneCondition;
    }

    public void setSceneCondition(SceneCondition sceneCondition) {
        this.sceneCondition = sceneCondition;
    }
}
