package com.iot.cloud.sdk.util;

import java.text.DecimalFormat;
import java.util.Calendar;

public class TimeUtils {
    /**
     * @return time zone. </br>
     * e.g. +8 </br>
     * -8
     */
    public static float getTimeZone() {
        final Calendar mCalendar = Calendar.getInstance();

        /**
         * Raw offset of the time zone from GMT, in milliseconds.
         */
        final int zone = mCalendar.get(Calendar.ZONE_OFFSET);
        // ZONE_OFFSET is in ms and excludes DST. For example, +8 h is 28,800,000 ms; / 3600 gives
        // 8000; / 1000 gives 8.0. +5:30 gives 5500, then 5.5.
        final int hour = zone / 60 / 60;

        final float milliHour = hour / 1000F;

        // 1 decimal point.
        final DecimalFormat decimalFormat = new DecimalFormat("#.0");

        final String result = decimalFormat.format(milliHour);

        return NumberUtils.parseFloat(result);
    }

    public static String getHasZeroNumber(int number) {
        // Pads single digits, so 7 becomes "07".
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }
}
