/*
 * Carries device online status in one of two forms: a single CloudDeviceStatus with an rid, or a
 * list of statuses. Each constructor fills only its own fields.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.CloudDeviceStatus;

import java.util.List;

public class DeviceIsOnlineEvent {

    private CloudDeviceStatus cloudDeviceStatus;
    private int rid;
    private List<CloudDeviceStatus> cloudDeviceStatusList;
    /**
     * Single-status form; cloudDeviceStatusList stays null.
     */
    public DeviceIsOnlineEvent(CloudDeviceStatus cloudDeviceStatus, int rid) {
        this.cloudDeviceStatus = cloudDeviceStatus;
        this.rid = rid;
    }

    /**
     * List form; cloudDeviceStatus stays null and rid stays 0. A reader must test which getter is
     * non-null to know which form it received.
     */
    public DeviceIsOnlineEvent(List<CloudDeviceStatus> cloudDeviceStatusList) {
        this.cloudDeviceStatusList = cloudDeviceStatusList;
    }

    public CloudDeviceStatus getCloudDeviceStatus() {
        return cloudDeviceStatus;
    }

    public void setCloudDeviceStatus(CloudDeviceStatus cloudDeviceStatus) {
        this.cloudDeviceStatus = cloudDeviceStatus;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public List<CloudDeviceStatus> getCloudDeviceStatusList() {
        return cloudDeviceStatusList;
    }

    public void setCloudDeviceStatusList(List<CloudDeviceStatus> cloudDeviceStatusList) {
        this.cloudDeviceStatusList = cloudDeviceStatusList;
    }
}
