package com.mingle.twine.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The ring that shows how complete the profile is.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
