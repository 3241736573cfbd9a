package com.mingle.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes of one preferences file, which each subclass names in getPrefs. Writes
 * use apply(), so they reach memory at once and the disk in the background.
 */
public abstract class SharedPrefsUtil {

    protected abstract SharedPreferences getPrefs(Context context);

    protected String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    protected void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    protected int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    protected void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    protected long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    protected void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    protected boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    protected void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    protected void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    protected void clear(Context context) {
        getPrefs(context).edit().clear().apply();
    }
}
