/*
 * Maps each theme choice to an AppCompatDelegate night-mode constant.
 */
package com.mingle.twine.models;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app themes the user can pick.
 */
public enum ThemeType {
    LIGHT,
    DARK,
    SYSTEM;

    /**
     * The night mode that AppCompat applies for this theme.
     */
    public int getNightMode() {
        // DARK and LIGHT are tested explicitly; every other value, which is SYSTEM, falls back to
        // following the device setting.
        return this == DARK ? AppCompatDelegate.MODE_NIGHT_YES
                : this == LIGHT ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }
}
