package com.iot.cloud.sdk.bean;

/** Whether a device (or sub-device) is on line, as the app is told of it. */
public class CloudDeviceStatus {

    public String iotId;
    public String subIotId;
    public String subsetId;
    private final boolean online;

    public CloudDeviceStatus(DeviceOnlineInfo info) {
        iotId = info.iotId;
        subIotId = info.subIotId;
        subsetId = info.subsetId;
        online = info.online;
    }

    public boolean inOnline() {
        return online;
    }
}
