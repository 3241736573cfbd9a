package com.mingle.twine.views.standalonescrollbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A scroll bar placed beside the scroll view it follows (the feed profile).
 */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
