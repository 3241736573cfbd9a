package com.mingle.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The indicator under the inbox tabs.
 */
class AnimatedTabBarIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
