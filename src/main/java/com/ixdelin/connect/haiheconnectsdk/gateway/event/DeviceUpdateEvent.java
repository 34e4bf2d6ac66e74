/*
 * Wraps a Device list in one public field, null until something assigns it.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;

import java.util.ArrayList;

public class DeviceUpdateEvent {
    public ArrayList<Device> devices;
}
