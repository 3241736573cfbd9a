/*
 * Turns the interstitial events into a chain of overridable steps whose defaults call one another
 * and end in empty methods.
 */
package com.mingle.twine.utils.ads.callbacks

import com.appodeal.ads.InterstitialCallbacks

/**
 * What the app does around an interstitial. AppodealHelper reports onAdShowStarted, or
 * onAdNotReady then onAdSkipped when no ad is loaded; the SDK reports onInterstitialClosed. Callers
 * override the step they need under one of several names, and each name hands on to the next: a
 * skipped ad goes on like a closed one (closed, then finished, then proceed), so the screen after
 * the ad opens either way.
 */
open class AppodealInterstitialCallbacks : InterstitialCallbacks {

    open fun onAdShowStarted() {}

    open fun onAdNotReady() {
        onInterstitialNotReady()
    }

    open fun onInterstitialNotReady() {}

    open fun onAdSkipped() {
        onInterstitialClosed()
    }

    /**
     * Both branches run, dismissed first. Overrides of onInterstitialDismissed and onAdProceed are
     * each called once per close or skip, and overriding this method cuts off both unless it calls
     * super.
     */
    open fun onInterstitialClosed() {
        onAdDismissed()
        onAdClosed()
    }

    open fun onAdDismissed() {
        onInterstitialDismissed()
    }

    open fun onInterstitialDismissed() {}

    open fun onAdClosed() {
        onAdFinished()
    }

    open fun onAdFinished() {
        onAdProceed()
    }

    open fun onAdProceed() {}
}
