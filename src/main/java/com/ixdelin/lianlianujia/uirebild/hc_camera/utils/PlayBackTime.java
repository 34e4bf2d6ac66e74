/*
 * Holds one playback record's start and end as twelve separate date and time ints, set once by the
 * constructor and read through getters. Nothing checks their ranges or that the end comes after
 * the start.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

/**
 * One record a camera found in a playback search, from its start to its end time.
 */
public class PlayBackTime {
    /**
     * These are plain calendar parts kept exactly as passed in; this class does not define whether
     * months count from 0 or 1.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMin;
    private int startSecond;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMin;
    private int endSecond;

    /**
     * The order is start year, month, day, hour, minute, second, then the same six for the end.
     * Swapping any two arguments still compiles, so callers must keep this order.
     */
    public PlayBackTime(int startYear, int startMonth, int startDay, int startHour, int startMin, int startSecond, int endYear, int endMonth, int endDay, int endHour, int endMin, int endSecond) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.startHour = startHour;
        this.startMin = startMin;
        this.startSecond = startSecond;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.endHour = endHour;
        this.endMin = endMin;
        this.endSecond = endSecond;
    }

    public int getStartYear() {
        return startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public int getStartSecond() {
        return startSecond;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public int getEndSecond() {
        return endSecond;
    }
}
