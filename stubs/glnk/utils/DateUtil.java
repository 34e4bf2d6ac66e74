package glnk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): date helpers.
 */
public class DateUtil {
    /** Parses a date; a text that does not match gives today. */
    public static Date getDateFromString(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
