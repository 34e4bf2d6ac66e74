/*
 * Holds a control result flag and a device MAC string as public fields.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

public class DeviceControlEvent {
    //设备控制是否成功
    public boolean isSuccess;
    public String deviceMac;
}
