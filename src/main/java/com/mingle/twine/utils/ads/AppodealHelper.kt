/*
 * Wraps the Appodeal SDK for banner, interstitial, native and rewarded video ads. initialize sets
 * the user id and the auto-cache flag for each type before starting the SDK, then requests native
 * and rewarded ads once setup reports back. The show methods check that an ad is loaded, register
 * the caller's callbacks, show the ad and report that it started, or otherwise report that no ad
 * was ready. destroyAds first releases the native ads held by NativeAdHelper, then destroys each
 * ad type.
 */
package com.mingle.twine.utils.ads

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeMediaViewContentType
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.innovate.KoreaSocial.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks

object AppodealHelper {
    @JvmStatic
    fun enableAutoCache() {
        if (!Appodeal.isAutoCacheEnabled(Appodeal.INTERSTITIAL)) {
            Appodeal.setAutoCache(Appodeal.INTERSTITIAL, true)
        }
    }

    @JvmStatic
    fun cacheAds(activity: Activity) {
        // One rewarded video is requested before auto-cache is turned on, and only while
        // auto-cache is off, so later calls make no new request; the interstitial block below
        // follows the same rule.
        if (!Appodeal.isAutoCacheEnabled(Appodeal.REWARDED_VIDEO)) {
            Appodeal.cache(activity, Appodeal.REWARDED_VIDEO, 1)
            Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, true)
        }
        if (!Appodeal.isAutoCacheEnabled(Appodeal.INTERSTITIAL)) {
            Appodeal.cache(activity, Appodeal.INTERSTITIAL, 1)
            Appodeal.setAutoCache(Appodeal.INTERSTITIAL, true)
        }
    }

    @JvmStatic
    fun loadRewardedVideo(activity: Activity) {
        // Requests one rewarded video whatever the auto-cache flag is, so calling this while one
        // is loaded still makes a request.
        Appodeal.cache(activity, Appodeal.REWARDED_VIDEO, 1)
    }

    @JvmStatic
    fun preloadAds(activity: Activity) {
        cacheAds(activity)
    }

    @JvmStatic
    fun destroyAds() {
        NativeAdHelper.destroyCachedAds()
        Appodeal.destroy(Appodeal.BANNER)
        Appodeal.destroy(Appodeal.INTERSTITIAL)
        Appodeal.destroy(Appodeal.NATIVE)
        Appodeal.destroy(Appodeal.REWARDED_VIDEO)
    }

    @JvmStatic
    fun initialize(activity: Activity, autoCacheInterstitial: Boolean) {
        val me = UserDataManager.getCurrentUser()
        // With no current user the SDK receives the id string "0".
        val userId = me?.id ?: 0
        val appodealKey = activity.getString(R.string.tw_appodeal_key)
        Appodeal.setUserId(userId.toString())
        Appodeal.setSmartBanners(true)
        Appodeal.setBannerAnimation(true)
        Appodeal.setAutoCache(Appodeal.BANNER, true)
        Appodeal.setAutoCache(Appodeal.INTERSTITIAL, autoCacheInterstitial)
        // Rewarded video starts with auto-cache off; cacheAds or loadRewardedVideo request it
        // explicitly, and cacheAds then turns auto-cache on.
        Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, false)
        Appodeal.setAutoCache(Appodeal.NATIVE, true)
        Appodeal.setPreferredNativeContentType(NativeMediaViewContentType.Auto)
        Appodeal.initialize(
            activity,
            appodealKey,
            Appodeal.BANNER or Appodeal.INTERSTITIAL or Appodeal.NATIVE or Appodeal.REWARDED_VIDEO,
            object : ApdInitializationCallback {
                // Runs whether or not errors were reported, asking for three native ads and one
                // rewarded video.
                override fun onInitializationFinished(errors: List<ApdInitializationError>?) {
                    Appodeal.cache(activity, Appodeal.NATIVE, 3)
                    Appodeal.cache(activity, Appodeal.REWARDED_VIDEO, 1)
                }
            })
    }

    @JvmStatic
    val isInterstitialLoaded: Boolean
        get() = Appodeal.isLoaded(Appodeal.INTERSTITIAL)

    @JvmStatic
    val isRewardedVideoLoaded: Boolean
        get() = Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)

    @JvmStatic
    fun showInterstitial(
        activity: Activity,
        callbacks: AppodealInterstitialCallbacks?
    ) {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            // Callbacks are set just before show so this caller gets the events; onAdShowStarted
            // is called directly after show returns, not from an SDK event.
            Appodeal.setInterstitialCallbacks(callbacks)
            Appodeal.show(activity, Appodeal.INTERSTITIAL)
            callbacks?.onAdShowStarted()
        } else {
            // With nothing loaded the caller gets onAdNotReady and then onAdSkipped; an exception
            // from onAdSkipped is printed instead of reaching the caller, while one from
            // onAdNotReady is not caught.
            callbacks?.onAdNotReady()
            try {
                callbacks?.onAdSkipped()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun showRewardedVideo(
        activity: Activity,
        callbacks: AppodealRewardedVideoCallbacks?,
    ) {
        // Delegates with no placement name.
        showRewardedVideoWithPlacement(activity, callbacks)
    }

    @JvmStatic
    fun showRewardedVideoWithPlacement(
        activity: Activity,
        callbacks: AppodealRewardedVideoCallbacks? = null,
        placementName: String? = null
    ) {
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            Appodeal.setRewardedVideoCallbacks(callbacks)
            // A null or empty placement uses the show call that takes no placement name.
            if (placementName.isNullOrEmpty()) {
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO)
            } else {
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO, placementName)
            }
            callbacks?.onAdShowStarted()
        } else {
            callbacks?.onAdNotReady()
        }
    }
}
