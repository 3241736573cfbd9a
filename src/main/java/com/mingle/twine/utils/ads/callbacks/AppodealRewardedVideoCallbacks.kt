/*
 * Maps rewarded-video events onto overridable steps whose defaults pass along to one another,
 * while the load and reward events stand alone.
 */
package com.mingle.twine.utils.ads.callbacks

import com.appodeal.ads.RewardedVideoCallbacks

/**
 * What the app does around a rewarded video. AppodealHelper reports onAdShowStarted, or
 * onAdNotReady when no video is loaded; the SDK reports loading, the reward and closing. Names that
 * mean the same step hand on to one another.
 */
open class AppodealRewardedVideoCallbacks : RewardedVideoCallbacks {

    open fun onAdShowStarted() {}

    open fun onAdNotReady() {
        onRewardedVideoNotReady()
    }

    open fun onRewardedVideoNotReady() {
        onRewardedVideoInitializing()
    }

    open fun onRewardedVideoInitializing() {}

    open fun onRewardedVideoLoaded(isPrecache: Boolean) {}

    open fun onRewardedVideoFinished(amount: Double, currencyName: String) {}

    /**
     * The default hands on in the same way whether or not the video was watched to the end, and
     * ignores isFinished.
     */
    open fun onRewardedVideoClosed(isFinished: Boolean) {
        onRewardedVideoDismissed()
    }

    open fun onRewardedVideoDismissed() {
        onAdDismissed()
    }

    open fun onAdDismissed() {}
}
