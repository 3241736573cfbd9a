package com.mingle.twine.models;

/**
 * The app themes the user can pick.
 */
public enum ThemeType {
    LIGHT,
    DARK,
    SYSTEM
}
