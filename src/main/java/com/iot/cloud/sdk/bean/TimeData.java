package com.iot.cloud.sdk.bean;

import java.io.Serializable;
import java.util.Locale;

/** A day, as the message and data queries take their bounds. */
public class TimeData implements Serializable {

    private final int year;
    private final int month;
    private final int day;

    public TimeData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day as yyyy-MM-dd. */
    public String getYMDData() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public String toString() {
        return getYMDData();
    }
}
