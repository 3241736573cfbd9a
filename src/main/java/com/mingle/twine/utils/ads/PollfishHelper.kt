/*
 * Keeps only the callback a screen passes in: init and initialize store it, release and destroy
 * drop it, and showSurvey answers through it at once.
 */
package com.mingle.twine.utils.ads

import android.app.Activity

/**
 * Rewarded surveys for a screen: initialised on resume with the screen's callback, released when
 * the screen goes. No survey provider can be reached in this build, so a survey asked for is
 * reported as not available.
 */
class PollfishHelper {

    interface Callback {
        fun onSurveyNotAvailable()
        fun onSurveyCompleted()
        fun onSurveyInitializing()
        fun onSurveyNotEligible()
        fun onUserNotEligible()
    }

    private var callback: Callback? = null

    /**
     * The activity argument is neither kept nor used.
     */
    fun init(activity: Activity?, callback: Callback?) {
        this.callback = callback
    }

    fun initialize(activity: Activity?, callback: Callback?) {
        init(activity, callback)
    }

    fun showSurvey() {
        // With no stored callback, before init or after release, a survey request does nothing.
        callback?.onSurveyNotAvailable()
    }

    fun release() {
        callback = null
    }

    fun destroy() {
        release()
    }
}
