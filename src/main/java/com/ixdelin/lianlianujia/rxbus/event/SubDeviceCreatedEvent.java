/*
 * Holds one CloudDevice by reference. It is set by the constructor and replaceable through
 * setCloudDevice; nothing checks for null.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.CloudDevice;

public class SubDeviceCreatedEvent {
    private CloudDevice cloudDevice;

    public SubDeviceCreatedEvent(CloudDevice cloudDevice) {
        this.cloudDevice = cloudDevice;
    }

    public CloudDevice getCloudDevice() {
        return cloudDevice;
    }

    public void setCloudDevice(CloudDevice cloudDevice) {
        this.cloudDevice = cloudDevice;
    }
}
