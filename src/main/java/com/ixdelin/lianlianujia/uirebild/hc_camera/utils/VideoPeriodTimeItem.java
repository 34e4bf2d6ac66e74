/*
 * Holds the span of one record within a day, hour, minute and second for both begin and end.
 * Playback2TimePeriod keeps these spans in a list.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

/**
 * The span of one record within the searched day, as the playback time line draws it.
 */
public class VideoPeriodTimeItem {
    private int begHour;
    private int begMin;
    private int begSec;
    private int endHour;
    private int endMin;
    private int endSec;

    /**
     * The order is begin hour, minute, second, then end hour, minute, second. Nothing checks that
     * the values are in range or that the end follows the begin.
     */
    public VideoPeriodTimeItem(int begHour, int begMin, int begSec, int endHour, int endMin, int endSec) {
        this.begHour = begHour;
        this.begMin = begMin;
        this.begSec = begSec;
        this.endHour = endHour;
        this.endMin = endMin;
        this.endSec = endSec;
    }

    public int getBegHour() {
        return begHour;
    }

    public int getBegMin() {
        return begMin;
    }

    public int getBegSec() {
        return begSec;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public int getEndSec() {
        return endSec;
    }
}
