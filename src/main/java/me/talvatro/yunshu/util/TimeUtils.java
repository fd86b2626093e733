package me.talvatro.yunshu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Server time text.
 */
public class TimeUtils {
    private static final String SERVER_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Epoch millis of a "yyyy-MM-dd HH:mm:ss" time; 0 when the text does not parse.
     */
    public static long toMillis(String time) {
        try {
            return new SimpleDateFormat(SERVER_TIME_PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
