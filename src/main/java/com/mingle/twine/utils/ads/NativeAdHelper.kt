/*
 * Supplies Appodeal native ads and accepts a fresh ad only if it can show and has a title, call to
 * action and icon. When no fresh ad qualifies, it falls back to an ad handed out earlier.
 * Handed-out ads are tracked by weak reference in a newest-first deque, and ones past the limit
 * are moved to a second deque; destroyCachedAds destroys whatever both deques still reference and
 * empties them. It also maps ad types to intervals from the user's channel settings and to
 * placement names, and decides whether native ads are on for the current user.
 */
package com.mingle.twine.utils.ads

import android.content.Context
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeCallbacks
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import java.lang.ref.WeakReference
import kotlin.random.Random

object NativeAdHelper {
    /**
     * Newest first: ads are added at the front and removed from the back, so index 0 is the latest
     * ad handed out.
     */
    private val shownAds = ArrayDeque<WeakReference<NativeAd>>()
    /**
     * Ads dropped from shownAds are no longer handed out but are kept here until destroyCachedAds.
     */
    private val retiredAds = ArrayDeque<WeakReference<NativeAd>>()

    @JvmStatic
    fun destroyCachedAds() {
        if (retiredAds.isNotEmpty()) {
            for (ref in retiredAds) {
                // References already cleared by the garbage collector give null and are skipped.
                ref.get()?.destroy()
            }
            retiredAds.clear()
        }
        if (shownAds.isNotEmpty()) {
            for (ref in shownAds) {
                ref.get()?.destroy()
            }
            shownAds.clear()
        }
    }

    @JvmStatic
    fun getNativeAd(context: Context?): NativeAd? {
        return findNativeAd(context)
    }

    @JvmStatic
    fun nextAd(): NativeAd? {
        return getNativeAd(TwineApplication.getInstance())
    }

    @JvmStatic
    fun isAdReady(): Boolean {
        return isNativeAdEnabled()
    }

    @JvmStatic
    fun findNativeAd(context: Context?, retry: Int = 0): NativeAd? {
        if (context != null) {
            // Takes at most one ad from the SDK per attempt; an empty list gives null and moves on
            // to the fallback.
            val nativeAd = Appodeal.getNativeAds(1).firstOrNull()
            if (nativeAd != null && nativeAd.canShow(context, "")
                && !nativeAd.title.isNullOrBlank()
                && !nativeAd.callToAction.isNullOrBlank()
                && nativeAd.mediaAssets.icon != null){
                // Each fresh ad is recorded before it is returned, so it can serve as a fallback
                // and be destroyed later.
                shownAds.addFirst(WeakReference(nativeAd))
                // Keep at most 68 recent ads; older ones are moved aside for later destruction
                if (shownAds.size > 68) {
                    retiredAds.add(shownAds.last())
                    shownAds.removeLast()
                }
                return nativeAd
            }
            if (shownAds.isNotEmpty()) {
                val ad = if (shownAds.size > 1) {
                    // Random.nextInt(n) returns 0 until n, so with 3 stored ads the index is 0 or
                    // 1.
                    shownAds[Random.nextInt(shownAds.size - 1)].get()
                } else {
                    shownAds[0].get()
                }
                // A cleared reference, or an ad that cannot show, moves on to a retry.
                if (ad != null && ad.canShow(context, "")) {
                    return ad
                }
            }
            // Retries up to three times after the first attempt, four lookups in all, before
            // returning null; a null context returns null at once.
            if (retry < 3) {
                return findNativeAd(context, retry + 1)
            }
        }
        return null
    }

    @JvmStatic
    fun getAdInterval(adType: AdType?): Int {
        val channelSettings = UserDataManager.getCurrentUser()?.channelSettings
        if (channelSettings != null) {
            // MEET and VIDEOS share one setting, as do the three user-list types; a null type or
            // missing settings fall through to 10.
            when (adType) {
                AdType.MEET, AdType.VIDEOS -> {
                    return channelSettings.meetAdInterval
                }
                AdType.INBOX_SAY_HI -> {
                    return channelSettings.inboxHiAdInterval
                }
                AdType.INBOX_CONVERSATION -> {
                    return channelSettings.inboxMessageAdInterval
                }
                AdType.MY_FAN -> {
                    return channelSettings.fanAdInterval
                }
                AdType.ONLINE, AdType.VIEWED_ME, AdType.PEOPLE_I_LIKED -> {
                    return channelSettings.userListAdInterval
                }
                null -> {}
            }
        }
        return 10  // Default interval
    }

    @JvmStatic
    fun getAdPlacementName(adType: AdType?): String {
        return when (adType) {
            AdType.MEET -> "meet"
            AdType.VIDEOS -> "videos"
            AdType.INBOX_SAY_HI -> "inbox_hi"
            AdType.INBOX_CONVERSATION -> "inbox_msg"
            AdType.MY_FAN -> "fans"
            AdType.ONLINE -> "who_online"
            AdType.VIEWED_ME -> "viewed_me"
            AdType.PEOPLE_I_LIKED -> "people_i_liked"
            // A null type gives an empty name, which showRewardedVideoWithPlacement treats as no
            // placement.
            null -> ""
        }
    }

    @JvmStatic
    fun isNativeAdEnabled(): Boolean {
        val currentUser = UserDataManager.getCurrentUser()
        // A signed-in user whose power account has not expired never gets native ads; otherwise
        // the channel setting decides, and no user or no settings means off.
        if (currentUser != null && !currentUser.isPowerAccountExpired) {
            return false
        }
        return currentUser?.channelSettings?.isNativeAdsEnabled ?: false
    }

    @JvmStatic
    fun registerNativeCallbacks() {
        // Every callback does nothing, so native ad events arrive but are ignored.
        Appodeal.setNativeCallbacks(object : NativeCallbacks {
            override fun onNativeClicked(nativeAd: NativeAd) = Unit
            override fun onNativeExpired() = Unit
            override fun onNativeFailedToLoad() = Unit
            override fun onNativeLoaded() = Unit
            override fun onNativeShowFailed(nativeAd: NativeAd) = Unit
            override fun onNativeShown(nativeAd: NativeAd) = Unit
        })
    }

    enum class AdType {
        MEET,
        VIDEOS,
        ONLINE,
        VIEWED_ME,
        MY_FAN,
        INBOX_CONVERSATION,
        INBOX_SAY_HI,
        PEOPLE_I_LIKED
    }
}
