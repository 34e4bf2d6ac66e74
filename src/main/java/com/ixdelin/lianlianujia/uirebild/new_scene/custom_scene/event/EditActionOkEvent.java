/*
 * Carries one SceneRule reference. The constructor stores it and the getter returns that same
 * object, so changes made through either side are shared.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event;

import com.iot.cloud.sdk.bean.SceneRule;

public class EditActionOkEvent {
    private SceneRule mSceneRule;

    public EditActionOkEvent(SceneRule m) {
        this.mSceneRule = m;
    }

    public SceneRule getmSceneRule() {
        return mSceneRule;
    }

    public void setmSceneRule(SceneRule mSceneRule) {
        this.mSceneRule = mSceneRule;
    }
}
