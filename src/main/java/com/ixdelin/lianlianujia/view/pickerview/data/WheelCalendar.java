/*
 * Reads the fields once, in the constructor, from a Calendar in the default time zone; after that
 * they are plain public ints.
 */
package com.ixdelin.lianlianujia.view.pickerview.data;

import java.util.Calendar;

/** A moment split into the fields a time picker shows; month counts from 1. */
public class WheelCalendar {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    private final long millis;

    public WheelCalendar(long millis) {
        this.millis = millis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the plus one.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives 0 to 23.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public long getMillis() {
        return millis;
    }
}
