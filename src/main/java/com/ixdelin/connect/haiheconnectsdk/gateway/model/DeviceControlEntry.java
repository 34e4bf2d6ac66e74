/*
 * Request form of a device used for control. It is built from a Device plus the target state, and
 * it can be turned back into a Device.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.model;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;

//用于控制设备
public class DeviceControlEntry {
    public String macId;
    public String netId;

    public String deviceName;
    public Integer deviceKey;
    public String deviceState;

    public Integer roomId;
    public String deviceType;

    public DeviceControlEntry() {

    }

    /**
     * Copies identity and type from the device, but the state comes from the argument and not from
     * device.deviceState.
     */
    public DeviceControlEntry(Device device, String deviceState) {
        this.macId = device.deviceMac;
        this.netId=device.netId;
        this.deviceKey = device.deviceKey;
        this.deviceName = device.deviceName;
        this.roomId = device.roomId;

        this.deviceState = deviceState;
        this.deviceType = device.deviceType;
    }

    /**
     * Fills only key, name, room and state, so mac, net id and type stay null in the result.
     */
    public Device toDevice() {
        Device device = new Device();

        device.deviceKey = deviceKey;
        device.deviceName = deviceName;
        device.roomId = roomId;

        device.deviceState = deviceState;
        return device;
    }
}
