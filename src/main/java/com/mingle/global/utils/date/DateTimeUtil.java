package com.mingle.global.utils.date;

import com.mingle.global.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parses and formats date strings with a given pattern.
 */
public class DateTimeUtil {

    /**
     * Parses the text with the pattern; null when the text is empty or does not match. The server
     * writes offsets as "+09:00" or "Z", which Android reads with "ZZZZZ" but the JVM only with
     * "XXX", so that form is tried as well.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            if (pattern.contains("ZZZZZ")) {
                try {
                    return new SimpleDateFormat(pattern.replace("ZZZZZ", "XXX"), Locale.US).parse(text);
                } catch (ParseException ignored) {
                    // reported below
                }
            }
            Log.d(e);
            return null;
        }
    }

    /**
     * Milliseconds of the parsed date, or 0 when it cannot be parsed.
     */
    public static long getTimeInMillis(String text, String pattern) {
        final Date date = parseDate(text, pattern);
        return date != null ? date.getTime() : 0;
    }

    public static long parseMillis(String text, String pattern) {
        return getTimeInMillis(text, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
