package com.ixdelin.lianlianujia.lan.event;

import com.ixdelin.lianlianujia.db.DeviceDB;

/**
 * Posted on the RxBus when the gateway reports a sub-device's new state over LAN MQTT: which state
 * changed (e.g. "onoff_1") and the stored device.
 */
public class MqttUpdateDeviceEvent {
    private String type;
    private DeviceDB deviceDB;

    public MqttUpdateDeviceEvent(String type, DeviceDB deviceDB) {
        this.type = type;
        this.deviceDB = deviceDB;
    }

    public String getType() {
        return type;
    }

    public DeviceDB getDeviceDB() {
        return deviceDB;
    }
}
