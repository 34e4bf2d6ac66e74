/*
 * Wraps one SceneRule so it can be handed over as a single object. getmSceneRule returns whatever
 * the constructor or the setter stored last.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event;

import com.iot.cloud.sdk.bean.SceneRule;

public class AddSceneActionEvent {
    private SceneRule mSceneRule;

    public AddSceneActionEvent(SceneRule m) {
        this.mSceneRule = m;
    }

    public SceneRule getmSceneRule() {
        return mSceneRule;
    }

    public void setmSceneRule(SceneRule mSceneRule) {
        this.mSceneRule = mSceneRule;
    }
}
