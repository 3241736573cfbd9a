/*
 * Two calls: show puts placeholders in place, and hide brings back the real content.
 */
package com.mingle.twine.views.skeleton

/**
 * Placeholder content shown while the real content loads.
 */
interface SkeletonScreen {
    fun show()

    fun hide()
}
