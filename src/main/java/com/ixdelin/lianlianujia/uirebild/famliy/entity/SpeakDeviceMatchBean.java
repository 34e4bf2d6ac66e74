/*
 * Pairs a double destance value with a DeviceDB entry; both are set in the constructor and can be
 * read or replaced through getters and setters.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

import com.ixdelin.lianlianujia.db.DeviceDB;

public class SpeakDeviceMatchBean {
    private double destance;
    private DeviceDB deviceDB;

    public SpeakDeviceMatchBean(double destance, DeviceDB deviceDB) {
        this.destance = destance;
        this.deviceDB = deviceDB;
    }

    public double getDestance() {
        return destance;
    }

    public void setDestance(double destance) {
        this.destance = destance;
    }

    public DeviceDB getDeviceDB() {
        return deviceDB;
    }

    public void setDeviceDB(DeviceDB deviceDB) {
        this.deviceDB = deviceDB;
    }

    @Override
    public String toString() {
        // deviceDB.toString() is called directly, so this throws NullPointerException when
        // deviceDB is null.
        return "SpeakDeviceMatchBean{" +
                "destance=" + destance +
                ", deviceDB=" + deviceDB.toString() +
                '}';
    }
}
