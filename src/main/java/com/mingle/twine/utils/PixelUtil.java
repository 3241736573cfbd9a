/*
 * Converts dp to pixels and reads the display size and the system bar heights from the context's
 * resources, all in pixels.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class PixelUtil {

    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density, and rounding gives whole pixels: 10 dp
        // at density 2.75 is 27.5, which becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int toPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * A dimension of the system's own resources, 0 when the system has none under that name.
     */
    private static int getSystemDimension(Context context, String name) {
        final Resources resources = context.getResources();
        // The lookup searches the platform's own "android" dimension resources. getIdentifier
        // gives 0 for an unknown name and real ids are positive, so the check tells the two apart.
        final int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
