/*
 * Parses server dates through DateTimeUtil, formats dates back in UTC, and turns date strings into
 * display text with DateUtils, which follows the device locale and time zone. The display methods
 * share one rule: a time that cannot be parsed, or is not positive, gives an empty string.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.mingle.global.utils.date.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's date strings ("2024-05-01T10:00:00+09:00") and how the app shows them.
 */
public class TwineDateTimeUtil {

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    /**
     * Parses a server date; null when empty or not in the server's format.
     */
    public static Date parseServerDate(String text) {
        return DateTimeUtil.parseDate(text, SERVER_DATE_FORMAT);
    }

    /**
     * parseUtcDate, parseDate and toDate all just call parseServerDate.
     */
    public static Date parseUtcDate(String text) {
        return parseServerDate(text);
    }

    public static Date parseDate(String text) {
        return parseServerDate(text);
    }

    public static Date toDate(String text) {
        return parseServerDate(text);
    }

    /**
     * Formats the date in UTC in the server's format, "2024-05-01T01:00:00Z".
     */
    public static String formatUtc(Date date) {
        // XXX writes a zero offset as "Z", so UTC output ends in Z: 10:00 at +09:00 becomes
        // 01:00:00Z. A new formatter is made on each call because SimpleDateFormat is not
        // thread-safe.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * A message time: the time of day for today, else the date and time.
     */
    public static String formatDateTime(Context context, String text, String pattern) {
        final long millis = DateTimeUtil.getTimeInMillis(text, pattern);
        // Any result of 0 or less counts as failure, so a time at or before the epoch also shows
        // as empty.
        if (millis <= 0) {
            return "";
        }
        int flags = DateUtils.FORMAT_SHOW_TIME;
        // isToday compares against the device's current day. An older message gets the abbreviated
        // date added to its time.
        if (!DateUtils.isToday(millis)) {
            flags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        }
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /**
     * A date alone, the time of day for today.
     */
    public static String formatDate(Context context, String text, String pattern) {
        final long millis = DateTimeUtil.getTimeInMillis(text, pattern);
        if (millis <= 0) {
            return "";
        }
        // Shows either the time or the date, never both, unlike formatDateTime.
        final int flags = DateUtils.isToday(millis) ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /**
     * How long ago, in short form ("5 min. ago", "Yesterday"...).
     */
    public static String formatTimeDescription(Context context, String text, String pattern) {
        final long millis = DateTimeUtil.getTimeInMillis(text, pattern);
        if (millis <= 0) {
            return "";
        }
        // With MINUTE_IN_MILLIS as the smallest unit, a span is never given in seconds.
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }
}
