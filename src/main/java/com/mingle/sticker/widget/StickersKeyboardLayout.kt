package com.mingle.sticker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The conversation screen's root, which makes room for the stickers keyboard.
 */
class StickersKeyboardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
