package com.ixdelin.lianlianujia.lan.entry;

import java.util.List;

/**
 * A command sent to the gateway on "gatewayComd": who sends it (hhuId, hhuMac, the topic the reply
 * goes to), the gateway's MAC, the command id and token, and the command's data list.
 */
public class GetSubDeviceSend {
    private String hhuId;
    private String hhuMac;
    private String cmdId;
    private String macId;
    private String token;
    private List data;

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

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }
}
