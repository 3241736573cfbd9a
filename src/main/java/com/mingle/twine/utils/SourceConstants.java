/*
 * Holds the source tag value for screens opened inline.
 */
package com.mingle.twine.utils;

/**
 * Where a screen was opened from, as passed on to the screen it opens.
 */
public class SourceConstants {

    public static final String SOURCE_INLINE = "inline";
}
