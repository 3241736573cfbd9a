/*
 * Extensions that give a StandaloneScrollBar a vertical helper for a ScrollView2, and that change
 * a view's visibility with a fade.
 */
package com.mingle.twine.extensions

import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.mingle.twine.views.standalonescrollbar.StandaloneScrollBar
import com.mingle.twine.views.standalonescrollbar.view.ScrollView2
import com.mingle.twine.views.standalonescrollbar.viewhelper.VerticalScrollViewHelper

internal fun StandaloneScrollBar.setupVerticalScroll(scrollView: ScrollView2) {
    setScrollViewHelper(VerticalScrollViewHelper(scrollView))
}

internal fun View.setVisibilityWithFade(visibility: Int, duration: Long) {
    Fade().apply {
        setDuration(duration)
        addTarget(this@setVisibilityWithFade)
        // The transition must begin before setVisibility so the change gets animated; the cast
        // throws unless the parent is a ViewGroup.
        TransitionManager.beginDelayedTransition(this@setVisibilityWithFade.parent as ViewGroup, this)
        this@setVisibilityWithFade.setVisibility(visibility)
    }
}

/**
 * JvmName avoids a JVM signature clash with the extension above, which compiles to the same
 * parameter list.
 */
@JvmName("setupVerticalScrollOf")
fun setupVerticalScroll(scrollBar: StandaloneScrollBar, scrollView: ScrollView2) = scrollBar.setupVerticalScroll(scrollView)
