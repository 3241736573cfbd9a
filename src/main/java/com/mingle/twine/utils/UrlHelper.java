/*
 * Finds the first YouTube link in free text and returns its video id, using one precompiled
 * pattern shared by every call.
 */
package com.mingle.twine.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlHelper {

    /**
     * A YouTube link anywhere in the text: watch?v=, youtu.be/, embed/ or shorts/ followed by the
     * 11-character video id.
     */
    private static final Pattern VIDEO_URL_PATTERN = Pattern.compile(
            "(?:https?://)?(?:www\\.|m\\.)?(?:youtube\\.com/(?:watch\\?(?:\\S*&)?v=|embed/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})");

    /**
     * The id of the first video linked in the text, or null when it links none.
     */
    public static String extractVideoId(String text) {
        if (text == null) {
            return null;
        }
        final Matcher matcher = VIDEO_URL_PATTERN.matcher(text);
        // find scans anywhere in the text and group 1 holds the id, so "see youtu.be/abcdefghijk
        // now" gives abcdefghijk.
        return matcher.find() ? matcher.group(1) : null;
    }
}
