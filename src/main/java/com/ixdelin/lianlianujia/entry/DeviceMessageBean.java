/*
 * Plain holder for one device message row: the device name, a key and value, a type, and the time.
 */
package com.ixdelin.lianlianujia.entry;

/** One line of a device message list. */
public class DeviceMessageBean {
    private String deviceName;
    private String key;
    private String value;
    private String type;
    /**
     * The time is kept as text, so rows order and display by whatever string the caller sets.
     */
    private String time;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
