/*
 * Holds two static names that anyone may set; setCurrentScreenName changes only screenName and
 * leaves sourceScreen as it was.
 */
package com.mingle.twine.utils.tracking;

/**
 * The screen currently shown and the screen the user came from, as the tracking events name them.
 */
public class TrackingScreenNames {

    public static String screenName;
    public static String sourceScreen;

    public static void setCurrentScreenName(String name) {
        screenName = name;
    }
}
