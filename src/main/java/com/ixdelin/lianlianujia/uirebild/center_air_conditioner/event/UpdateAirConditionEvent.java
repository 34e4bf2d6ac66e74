/*
 * Event object pairing a SubDeviceListBean with a boolean b, both settable after construction. The
 * device accessors are named getDevice and setDevice rather than after the field.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.event;

import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.SubDeviceListBean;

public class UpdateAirConditionEvent {
    private SubDeviceListBean subDevice;
    private boolean b;
    public UpdateAirConditionEvent(SubDeviceListBean subDevice,boolean b){
        this.subDevice = subDevice;
        this.b = b;

    }

    public SubDeviceListBean getDevice() {
        return subDevice;
    }

    public void setDevice(SubDeviceListBean subDevice) {
        this.subDevice = subDevice;
    }

    public boolean isB() {
        return b;
    }

    public void setB(boolean b) {
        this.b = b;
    }

    /**
     * Prints only the device; the value of b does not appear in the output.
     */
    @Override
    public String toString() {
        return "UpdateAirConditionEvent{" +
                "subDevice=" + subDevice +
                '}';
    }
}
