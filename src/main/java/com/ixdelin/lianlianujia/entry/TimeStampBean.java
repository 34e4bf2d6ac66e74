/*
 * Holds a date and time split into integer fields, plus the hour and minute text kept exactly as
 * given.
 */
package com.ixdelin.lianlianujia.entry;

public class TimeStampBean {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public String hourStr;
    public String minuteStr;

    public TimeStampBean(){}

    /**
     * Needs at least three date parts (year, month, day) and three time parts. Non-numeric text
     * throws NumberFormatException. "08" keeps hourStr "08" and sets hour to 8.
     */
    public TimeStampBean(String[] dateArray,String[] timeArray){
        this.year = Integer.valueOf(dateArray[0]);
        this.month = Integer.valueOf(dateArray[1]);
        this.day = Integer.valueOf(dateArray[2]);

        this.hourStr = timeArray[0];
        this.minuteStr = timeArray[1];

        this.hour = Integer.valueOf(timeArray[0]);
        this.minute = Integer.valueOf(timeArray[1]);
        this.second = Integer.valueOf(timeArray[2]);
    }
}
