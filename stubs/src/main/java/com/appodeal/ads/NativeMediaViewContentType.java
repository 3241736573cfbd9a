/*
 * Stands in for Appodeal's preferred native media type (not served here).
 */
package com.appodeal.ads;

/**
 * Only Auto; the SDK's enum also has NoVideo and Video.
 */
public enum NativeMediaViewContentType {
    Auto
}
