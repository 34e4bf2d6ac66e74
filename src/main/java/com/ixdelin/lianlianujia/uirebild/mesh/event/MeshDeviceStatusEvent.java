/*
 * Wraps a single DeviceDB record so it can travel as one event object. The record can be replaced
 * after construction, and toString prints the record through its own toString.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.event;

import com.ixdelin.lianlianujia.db.DeviceDB;

public class MeshDeviceStatusEvent {

    private DeviceDB deviceDB;


    public MeshDeviceStatusEvent(DeviceDB deviceStatusInfo) {
        this.deviceDB = deviceStatusInfo;
    }

    public DeviceDB getDeviceDB() {
        return deviceDB;
    }

    public void setDeviceDB(DeviceDB deviceDB) {
        this.deviceDB = deviceDB;
    }

    @Override
    public String toString() {
        return "MeshDeviceStatusEvent{" +
                "deviceDB=" + deviceDB.toString() +
                '}';
    }
}
