package com.ixdelin.lianlianujia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time texts shown in lists and sent to the gateway. */
public class TimeUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Date and time to the minute. */
    public static String getTimeAll(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Date and time to the second; the gateway's clock format. */
    public static String getTimeAll2(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** Time of day, hours and minutes. */
    public static String getTimeFromMillisecond(long millis) {
        return format("HH:mm", millis);
    }

    public static String getDateTimeFromMillisecond(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Seconds since midnight as HH:mm. */
    public static String getTimeStrBySecond(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600 % 24, seconds % 3600 / 60);
    }

    /** A timestamp in seconds as date and time to the minute. */
    public static String stampToDate(int seconds) {
        return getTimeAll(seconds * 1000L);
    }

    /** Day of the week as Calendar numbers it: 1 Sunday ... 7 Saturday. */
    public static Integer getWeekDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
