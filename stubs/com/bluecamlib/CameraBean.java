package com.bluecamlib;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * Stand-in for the bluecamlib camera SDK (see README, Stand-ins): a camera's record as the cloud
 * keeps it and the phone saves it (a LitePal row).
 */
public class CameraBean extends LitePalSupport implements Serializable {
    private String iotId;
    private String devName;
    private String devMac;
    private String username;
    private String password;
    private String usernames;
    private int deviceType;
    private int pid;
    private int rid;
    private int type;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevMac() {
        return devMac;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    /** A camera's device id is its MAC. */
    public String getDevID() {
        return devMac;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsernames(String usernames) {
        this.usernames = usernames;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
