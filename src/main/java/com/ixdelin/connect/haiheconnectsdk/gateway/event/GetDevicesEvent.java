/*
 * Carries a Device list in one public field; it has no constructor or logic.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;

import java.util.ArrayList;

public class GetDevicesEvent {
    public ArrayList<Device> devices;
}
