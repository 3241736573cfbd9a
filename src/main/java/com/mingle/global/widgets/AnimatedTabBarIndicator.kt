package com.mingle.global.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The inbox tabs, with the indicator sliding under the selected one.
 */
class AnimatedTabBarIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs)
