/*
 * Mutable holder of one mesh device's name, BLE MAC, group, firmware version and iswg flag; being
 * Serializable, it can be put whole into an Intent extra or a Bundle.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import java.io.Serializable;

/** A mesh light (or gateway, iswg) as its settings screen shows it: name, address, group, firmware. */
public class BLEDeviceInfo implements Serializable {
    private String deviceName;
    private String bleMac;
    private String group;
    /**
     * Kept as text, as received, so no version comparison happens in this class.
     */
    private String firmware_version;
    /**
     * Plain field, false until setIswg is called; its getter takes the boolean form isIswg.
     */
    private boolean iswg;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public boolean isIswg() {
        return iswg;
    }

    public void setIswg(boolean iswg) {
        this.iswg = iswg;
    }
}
