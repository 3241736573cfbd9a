/*
 * An immutable hour and minute pair; the constructor stores both as given, with no range checks.
 */
package com.mingle.twine.models;

/**
 * A time of day for notifications, in hours and minutes.
 */
public class NotificationTime {
    private final int hour;
    private final int minute;

    public NotificationTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
