/*
 * Fades a scrollbar's track and thumb in and out together by animating their alpha. A flag makes
 * showViews and hideViews act only when the requested state changes, so repeated calls don't
 * restart running animations. The visibility checks read alpha instead of the flag.
 */
package com.mingle.twine.views.standalonescrollbar

import android.view.View
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

internal class FadeVisibilityManager(
    private val showDuration: Long = 150,
    private val hideDuration: Long = 200
) : VisibilityManager {
    /**
     * Holds the last requested state, not the current alpha. It starts true, so the first
     * showViews does nothing until a hide has happened.
     */
    private var visible = true


    override fun isThumbVisible(thumbView: View): Boolean {
        // Any alpha above 0 counts as visible, so a thumb partway through a fade-out still reports
        // true.
        return thumbView.alpha > 0
    }

    override fun showViews(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
        if (!visible) {
            visible = true
            trackView.animate()
                .alpha(1f)
                .setDuration(showDuration)
                .setInterpolator(showInterpolator)
                .start()

            thumbView.animate()
                .alpha(1f)
                .setDuration(showDuration)
                .setInterpolator(showInterpolator)
                .start()
        }
    }

    override fun hideViews(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
        if (visible) {
            visible = false
            trackView.animate()
                .alpha(0f)
                .setDuration(hideDuration)
                .setInterpolator(hideInterpolator)
                .start()

            thumbView.animate()
                .alpha(0f)
                .setDuration(hideDuration)
                .setInterpolator(hideInterpolator)
                .start()

        }
    }

    override fun isTrackVisible(trackView: View): Boolean {
        return trackView.alpha > 0
    }


    companion object {
        /**
         * Showing decelerates into full alpha, over 150 ms by default. Hiding accelerates toward
         * zero, over 200 ms by default.
         */
        private val showInterpolator: Interpolator = LinearOutSlowInInterpolator()
        private val hideInterpolator: Interpolator = FastOutLinearInInterpolator()
    }
}
