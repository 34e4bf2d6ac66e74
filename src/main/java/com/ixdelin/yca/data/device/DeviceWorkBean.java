package com.ixdelin.yca.data.device;

/**
 * One row of the feeder's work log: the time ("HH:mm") and the portions given then.
 */
public class DeviceWorkBean {
    private String time;
    private String value;

    public DeviceWorkBean(String time, String value) {
        this.time = time;
        this.value = value;
    }

    /** A row from its portions as a number; the mark ("0" for the day's first row) is not shown. */
    public DeviceWorkBean(String time, int portions, String mark) {
        this(time, String.valueOf(portions));
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    /** The portions as a number. */
    public int getToInt() {
        return Integer.parseInt(value);
    }
}
