/*
 * Stands in for Appodeal's ad choices position (not served here).
 */
package com.appodeal.ads.nativead;

public enum Position {
    END_BOTTOM
}
