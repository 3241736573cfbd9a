/*
 * Reads and writes one int in the sticker preferences. A null context or a missing key gives
 * defaultHeight. The write uses apply, so it is saved asynchronously, and a null context skips it.
 */
package com.mingle.sticker.utils

import android.content.Context

/**
 * The soft keyboard's height, as last measured, in pixels.
 */
object KeyboardUtils {
    const val PREFS_KEY_KEYBOARD_HEIGHT = "prefs_key_keyboard_height"

    @JvmStatic
    fun getKeyboardHeight(context: Context?, defaultHeight: Int): Int =
        SharedPrefHelper.getPreferences(context)?.getInt(PREFS_KEY_KEYBOARD_HEIGHT, defaultHeight) ?: defaultHeight

    @JvmStatic
    fun setKeyboardHeight(context: Context?, height: Int) {
        SharedPrefHelper.getPreferences(context)?.edit()?.putInt(PREFS_KEY_KEYBOARD_HEIGHT, height)?.apply()
    }
}
