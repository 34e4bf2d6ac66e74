package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

/**
 * The effective period chosen for a LAN scene, as "<week>-<start>_<end>".
 */
public class LanEffectiveTimeSetEvent {

    private String effectiveTime;

    public LanEffectiveTimeSetEvent(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }
}
