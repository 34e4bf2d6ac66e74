/*
 * Holds a device macId and a path string, both kept exactly as passed and settable afterwards.
 */
package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>升级包下载成功后，升级设备
 */

public class UpgradeEvent {

    private String pathSta;
    private String macId;

    /**
     * The parameters are macId then pathSta, the reverse of the field assignments and of
     * toString's order; both are String, so a swapped call still compiles.
     */
    public UpgradeEvent(String macId, String pathSta) {
        this.pathSta = pathSta;
        this.macId = macId;
    }

    public String getPathSta() {
        return pathSta;
    }

    public void setPathSta(String pathSta) {
        this.pathSta = pathSta;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    @Override
    public String toString() {
        return "UpgradeEvent{" +
                "pathSta='" + pathSta + '\'' +
                ", macId='" + macId + '\'' +
                '}';
    }
}
