/*
 * Pairs a gateway's MAC id with the reported value, both plain strings stored as given, so
 * subscribers can match a report to the gateway it came from.
 */
package com.ixdelin.lianlianujia.rxbus.event;

/** A gateway reported the firmware value of a component. */
public class UpgradeZBEvent {
    private String macId;
    private String value;

    public UpgradeZBEvent(String macId, String value) {
        this.macId = macId;
        this.value = value;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
