/*
 * Event carrying a single flag that says whether the red dot should be shown.
 */
package com.ixdelin.lianlianujia.uirebild.my.event;

/**
 * 更新红点
 */
public class UpdateRedEvent {
    private boolean isdispaly;

    public UpdateRedEvent(boolean isdispaly) {
        this.isdispaly = isdispaly;
    }

    public boolean isIsdispaly() {
        return isdispaly;
    }

    public void setIsdispaly(boolean isdispaly) {
        this.isdispaly = isdispaly;
    }
}
