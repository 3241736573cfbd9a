package com.mingle.twine.views.standalonescrollbar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The feed profile's scroll view, followed by its standalone scroll bar.
 */
class ScrollView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs)
