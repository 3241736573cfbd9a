package com.mingle.global.utils;

/**
 * The app's logger: messages at or above the set level go to android.util.Log; exceptions are
 * written with their stack trace. TwineApplication sets the level at start-up.
 */
public class Log {

    private static final String TAG = "Log";

    private static final Log INSTANCE = new Log();

    private int logLevel = android.util.Log.VERBOSE;

    public static Log getInstance() {
        return INSTANCE;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    private static boolean isLoggable(int level) {
        return level >= INSTANCE.logLevel;
    }

    public static void d(String tag, String message) {
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(tag, String.valueOf(message));
        }
    }

    public static void d(Throwable throwable) {
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(TAG, String.valueOf(throwable), throwable);
        }
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void i(String tag, String message) {
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(tag, String.valueOf(message));
        }
    }

    public static void error(Throwable throwable) {
        logException(throwable);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static void logThrowable(Throwable throwable) {
        logException(throwable);
    }

    public static void logException(Throwable throwable) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(TAG, String.valueOf(throwable), throwable);
        }
    }

    public static void logFormat(String format, Object... args) {
        d(TAG, String.format(format, args));
    }
}
