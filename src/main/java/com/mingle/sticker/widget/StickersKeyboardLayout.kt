/*
 * Turns each height change of the root, at unchanged width, into an open or close signal. It
 * stores the keyboard's height through KeyboardUtils and calls the listener only when the open
 * state flips.
 */
package com.mingle.sticker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.mingle.sticker.utils.KeyboardUtils

/**
 * The conversation screen's root, which makes room for the stickers keyboard. It tells its
 * listener when the soft keyboard opens or closes, seen as the layout shrinking or growing by more
 * than a keyboard's minimum height, and keeps the keyboard's height for the panels.
 */
class StickersKeyboardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnKeyboardListener {
        fun onKeyboardVisibilityChanged(isOpen: Boolean)
    }

    private var listener: OnKeyboardListener? = null
    private var keyboardOpen = false

    fun setListener(listener: OnKeyboardListener?) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first layout (old height 0) and width changes such as rotation are not keyboard
        // moves, so they leave the state alone.
        if (oldh == 0 || w != oldw) return
        // 100 dp in pixels: at density 2.75 that is 275, so a drop from 1920 to 1100 (820) counts
        // as opening and stores 820.
        val minimum = (100 * resources.displayMetrics.density).toInt()
        val open = when {
            oldh - h > minimum -> {
                KeyboardUtils.setKeyboardHeight(context, oldh - h)
                true
            }
            h - oldh > minimum -> false
            else -> keyboardOpen
        }
        if (open != keyboardOpen) {
            keyboardOpen = open
            listener?.onKeyboardVisibilityChanged(open)
        }
    }
}
