/*
 * Event object carrying a single SubDeviceListBean, set at construction and replaceable through
 * setSubDevice. It holds the reference it was given, so later changes to that bean are visible to
 * whoever receives the event.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.event;

import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.SubDeviceListBean;

public class RefreshAirConditionEvent {
    private SubDeviceListBean subDevice;

    public RefreshAirConditionEvent(SubDeviceListBean subDevice) {
        this.subDevice = subDevice;
    }

    public SubDeviceListBean getSubDevice() {
        return subDevice;
    }

    public void setSubDevice(SubDeviceListBean subDevice) {
        this.subDevice = subDevice;
    }

    @Override
    public String toString() {
        return "RefreshAirConditionEvent{" +
                "subDevice=" + subDevice +
                '}';
    }
}
