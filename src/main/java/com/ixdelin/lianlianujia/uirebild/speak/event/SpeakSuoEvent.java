/*
 * Wraps one DeviceDB so it can be passed around as an event object. toString calls
 * deviceDB.toString(), so it throws a NullPointerException when the wrapped device is null.
 */
package com.ixdelin.lianlianujia.uirebild.speak.event;

import com.ixdelin.lianlianujia.db.DeviceDB;

public class SpeakSuoEvent {
    private DeviceDB deviceDB;

    public SpeakSuoEvent(DeviceDB deviceDB) {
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
        return "SpeakSuoEvent{" +
                "deviceDB=" + deviceDB.toString() +
                '}';
    }
}
