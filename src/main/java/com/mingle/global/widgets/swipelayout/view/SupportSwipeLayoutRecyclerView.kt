package com.mingle.global.widgets.swipelayout.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list whose rows are swipe layouts (the conversations and the charms).
 */
class SupportSwipeLayoutRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs)
