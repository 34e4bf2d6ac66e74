package com.ixdelin.lianlianujia.uirebild.famliy.entity;

/**
 * Posted on the RxBus when the security mode changes; type is the text of the new mode.
 */
public class AlarmEvent {
    private String type;

    public AlarmEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
