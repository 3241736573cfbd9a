/*
 * Always opens the file through the application context, so any context may be passed. A null
 * context gives null rather than throwing.
 */
package com.mingle.sticker.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences of the sticker input: the keyboard height, which the panels follow.
 */
object SharedPrefHelper {
    private const val PREFS_NAME = "sticker_prefs"

    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences? =
        context?.applicationContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
