/*
 * Holds one LanSceneRule as an event payload. The constructor and setter store the reference
 * unchecked, and the getter returns that same object.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;

public class ModifySceneEnableEvent {
    private LanSceneRule mLanSceneRule;

    public ModifySceneEnableEvent(LanSceneRule deviceAction){
        this.mLanSceneRule = deviceAction;
    }

    public LanSceneRule getmLanSceneRule() {
        return mLanSceneRule;
    }

    public void setmLanSceneRule(LanSceneRule mLanSceneRule) {
        this.mLanSceneRule = mLanSceneRule;
    }
}
