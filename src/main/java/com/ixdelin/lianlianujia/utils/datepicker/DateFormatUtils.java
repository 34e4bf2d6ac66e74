package com.ixdelin.lianlianujia.utils.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with the time. */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD,
                Locale.getDefault()).format(new Date(timestamp));
    }

    /** The time of the text, or 0 when it does not parse. */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD,
                    Locale.getDefault()).parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
