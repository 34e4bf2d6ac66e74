/*
 * A plain holder for one control command, filled through setters and read back through getters. It
 * has no constructor that takes values, so every field is null until it is set.
 */
package com.ixdelin.lianlianujia.lan.entry;

import java.util.List;

/**
 * A device control command (cmdId "22") sent to the gateway on "gatewayComd".
 */
public class DeviceControl {
    private String hhuId;
    private String hhuMac;
    private String cmdId;
    private String macId;
    private String token;
    /**
     * setData stores the caller's list reference and getData returns that same list, so the
     * caller's later changes to it show up here.
     */
    private List<DeviceControlData> data;

    public String getHhuId() {
        return hhuId;
    }

    public void setHhuId(String hhuId) {
        this.hhuId = hhuId;
    }

    public String getHhuMac() {
        return hhuMac;
    }

    public void setHhuMac(String hhuMac) {
        this.hhuMac = hhuMac;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<DeviceControlData> getData() {
        return data;
    }

    public void setData(List<DeviceControlData> data) {
        this.data = data;
    }
}
