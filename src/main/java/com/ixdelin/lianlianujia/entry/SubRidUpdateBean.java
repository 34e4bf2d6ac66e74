/*
 * Holds the three values of a sub-device's room move. The constructor sets all of them at once,
 * and each can later be read or replaced through its own accessor.
 */
package com.ixdelin.lianlianujia.entry;

/** Moves a sub-device to another room on the app server. */
public class SubRidUpdateBean {
    private String pid;
    private String rid;
    private String mac;

    /**
     * Nothing is checked here: null or empty values are stored as given.
     */
    public SubRidUpdateBean(String pid, String rid, String mac) {
        this.pid = pid;
        this.rid = rid;
        this.mac = mac;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
