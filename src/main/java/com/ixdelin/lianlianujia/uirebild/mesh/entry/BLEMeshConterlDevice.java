/*
 * Holds one row of the mesh device list bound by MeshDeviceListAdapter: the device string, the
 * on/off value, the display name and a gateway flag. The adapter uses the device string to look up
 * online status and the gateway flag to choose the icon and hide the switch.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import java.io.Serializable;

/**
 * 数据：Mesh设备列表
 */

public class BLEMeshConterlDevice implements Serializable {

    /**
     * Not consulted by MeshDeviceListAdapter, which checks MeshManage.meshDs instead.
     */
    private boolean online;
    /**
     * The adapter searches for this value among the values of MeshManage's meshDs to decide
     * whether the device is online.
     */
    private String device;
    /**
     * The adapter treats null, "" and "0" as off and any other value as on.
     */
    private String onoff;
    private String displayName;
    /**
     * When true, the adapter shows the gateway icon and hides the switch handle.
     */
    private boolean isgw;

    public BLEMeshConterlDevice(boolean online, String device, String onoff, String displayName, boolean isgw) {
        this.online = online;
        this.device = device;
        this.onoff = onoff;
        this.displayName = displayName;
        this.isgw = isgw;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isIsgw() {
        return isgw;
    }

    public void setIsgw(boolean isgw) {
        this.isgw = isgw;
    }

    @Override
    public String toString() {
        return "BLEMeshConterlDevice{" +
                "online=" + online +
                ", device=" + device +
                ", onoff='" + onoff + '\'' +
                ", displayName='" + displayName + '\'' +
                ", isgw=" + isgw +
                '}';
    }
}
