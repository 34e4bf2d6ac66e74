package com.ixdelin.yca.data.device;

/**
 * One row of the feeder's work log: the time ("HH:mm") and the portions given then.
 */
public class DeviceWorkBean {
    private String time;
    private String value;
    private int toInt;

    public DeviceWorkBean(String time, String value) {
        this.time = time;
        this.value = value;
    }

    public DeviceWorkBean(String time, int toInt, String value) {
        this(time, value);
        this.toInt = toInt;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public int getToInt() {
        return toInt;
    }
}
