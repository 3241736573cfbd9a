package com.mingle.global.widgets.swipelayout.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the inbox tabs, whose pages hold swipe layouts.
 */
class SupportSwipeLayoutViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
