/*
 * Holds one LanDevActionRule as an event payload. The constructor and setter store the given
 * reference unchecked, and the getter returns that same object.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevActionRule;

public class AddLanActionEvent {

    private LanDevActionRule mDeviceAction;

    public AddLanActionEvent(LanDevActionRule actionRule) {
        this.mDeviceAction = actionRule;
    }

    public LanDevActionRule getmDeviceAction() {
        return mDeviceAction;
    }

    public void setmDeviceAction(LanDevActionRule deviceAction) {
        this.mDeviceAction = deviceAction;
    }
}
