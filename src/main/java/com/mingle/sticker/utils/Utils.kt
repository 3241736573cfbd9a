/*
 * Returns the display's current width in pixels, taken from the context's resources.
 */
package com.mingle.sticker.utils

import android.content.Context

object Utils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
