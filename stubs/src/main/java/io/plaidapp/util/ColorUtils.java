/*
 * Stands in for Plaid's ColorUtils (io.plaidapp.util, a source file with no published artifact).
 */
package io.plaidapp.util;

public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * The colour with its alpha set to alpha (0 to 1).
     */
    public static int modifyAlpha(int color, float alpha) {
        return (color & 0x00ffffff) | ((int) (255 * alpha) << 24);
    }
}
