/*
 * Holds a removal success flag and a device identifier string as public fields.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

public class DeviceRemoveEvent {
    public boolean isSuccess;
    public String macId;
}
