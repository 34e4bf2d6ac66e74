/*
 * Holds one SceneRule reference that is set at construction and can be replaced by the setter. The
 * getter returns the same object, not a copy.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event;

import com.iot.cloud.sdk.bean.SceneRule;

public class UpdateSceneActionEvent {
    private SceneRule mSceneRule;

    public UpdateSceneActionEvent(SceneRule mSceneRule) {
        this.mSceneRule = mSceneRule;
    }

    public SceneRule getmSceneRule() {
        return mSceneRule;
    }

    public void setmSceneRule(SceneRule mSceneRule) {
        this.mSceneRule = mSceneRule;
    }
}
