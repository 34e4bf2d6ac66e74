package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

/**
 * The trigger time chosen for a LAN scene: the week days as bits (weekCheck) and "HH:mm".
 */
public class LanTimingSceneSetEvent {

    private int weekCheck;
    private String time;

    public LanTimingSceneSetEvent(int weekCheck, String time) {
        this.weekCheck = weekCheck;
        this.time = time;
    }

    public int getWeekCheck() {
        return weekCheck;
    }

    public String getTime() {
        return time;
    }
}
