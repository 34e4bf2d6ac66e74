/*
 * Holds one LanDevActionRule for a modify event. The constructor and setter store the reference
 * with no checks, so null passes through unchanged to the getter.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevActionRule;

public class ModifyLanActionEvent {
    private LanDevActionRule  mDeviceAction;

    public ModifyLanActionEvent(LanDevActionRule deviceAction){
        this.mDeviceAction = deviceAction;
    }

    public LanDevActionRule getmDeviceAction() {
        return mDeviceAction;
    }

    public void setmDeviceAction(LanDevActionRule deviceAction) {
        this.mDeviceAction = deviceAction;
    }
}
