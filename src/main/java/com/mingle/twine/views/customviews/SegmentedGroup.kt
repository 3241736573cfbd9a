/*
 * A RadioGroup whose refreshSegments sets the same selectable background resource on every child
 * it holds at the time of the call.
 */
package com.mingle.twine.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.innovate.KoreaSocial.R

/**
 * A row of radio buttons shown as one segmented control (the feed filter's genders).
 */
class SegmentedGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    /**
     * Gives the segments added since the last call the segment look (checked one highlighted).
     */
    fun refreshSegments() {
        for (i in 0 until childCount) {
            // Each getDrawable call returns its own drawable object, so the buttons do not share
            // drawable state.
            getChildAt(i).background = ContextCompat.getDrawable(context, R.drawable.bg_profile_property_selectable)
        }
    }
}
