/*
 * Pairs a double destance value with an ETDevice; both come from the constructor, and each has a
 * getter and a setter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;

public class SpeakHWDeviceMatchBean {
    private double destance;
    private ETDevice etDevice;

    public SpeakHWDeviceMatchBean(double destance, ETDevice etDevice) {
        this.destance = destance;
        this.etDevice = etDevice;
    }

    public double getDestance() {
        return destance;
    }

    public void setDestance(double destance) {
        this.destance = destance;
    }

    public ETDevice getEtDevice() {
        return etDevice;
    }

    public void setEtDevice(ETDevice etDevice) {
        this.etDevice = etDevice;
    }

    @Override
    public String toString() {
        // Concatenation prints a null etDevice as the text null instead of throwing.
        return "SpeakHWDeviceMatchBean{" +
                "destance=" + destance +
                ", etDevice=" + etDevice +
                '}';
    }
}
