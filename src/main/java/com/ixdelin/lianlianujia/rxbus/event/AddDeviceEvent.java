/*
 * Mutable holder for a device change: an add flag, the CloudDevice involved, a gateway flag and an
 * integer rid. The constructor sets all four together; setters then change each one on its own.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.CloudDevice;

public class AddDeviceEvent {

    private boolean isadd;
    private CloudDevice cloudDevice;
    private boolean isGW;
    /**
     * Stored as given; no range or validity check is made.
     */
    private int rid;

    public AddDeviceEvent(boolean isadd, CloudDevice cloudDevice, boolean isGW, int rid) {
        this.isadd = isadd;
        this.cloudDevice = cloudDevice;
        this.isGW = isGW;
        this.rid = rid;
    }


    public boolean isIsadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }

    public CloudDevice getCloudDevice() {
        return cloudDevice;
    }

    public void setCloudDevice(CloudDevice cloudDevice) {
        this.cloudDevice = cloudDevice;
    }

    public boolean isGW() {
        return isGW;
    }

    public void setGW(boolean GW) {
        isGW = GW;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }
}
