package com.mingle.twine.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One dot per photo of the profile pager, the current one marked.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
