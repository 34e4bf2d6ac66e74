package com.ixdelin.lianlianujia.uirebild.famliy.event;

/**
 * Posted when a device's Bluetooth is switched; iotId names the device.
 */
public class OnOffBluEvent {
    private String iotId;

    public OnOffBluEvent(String iotId) {
        this.iotId = iotId;
    }

    public String getIotId() {
        return iotId;
    }
}
