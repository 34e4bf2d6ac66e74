/*
 * Carries one DeviceDB record as an event payload, which can be read or replaced through its
 * getter and setter.
 */
package com.ixdelin.lianlianujia.uirebild.humiture.event;

import com.ixdelin.lianlianujia.db.DeviceDB;

public class UpdataEnvironmentEvent {
    private DeviceDB deviceDB;


    public UpdataEnvironmentEvent(DeviceDB deviceDB) {
        this.deviceDB = deviceDB;
    }

    public DeviceDB getDeviceDB() {
        return deviceDB;
    }

    public void setDeviceDB(DeviceDB deviceDB) {
        this.deviceDB = deviceDB;
    }

    @Override
    public String toString() {
        // Prints the held record through its own toString, or "null" when none is set.
        return "UpdataEnvironmentEvent{" +
                "deviceDB=" + deviceDB +
                '}';
    }
}
