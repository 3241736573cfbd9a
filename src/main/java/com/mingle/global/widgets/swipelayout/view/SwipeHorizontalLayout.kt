package com.mingle.global.widgets.swipelayout.view

import android.content.Context
import android.util.AttributeSet

/**
 * A list row that swipes sideways to uncover its menu.
 */
class SwipeHorizontalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeLayout(context, attrs)
