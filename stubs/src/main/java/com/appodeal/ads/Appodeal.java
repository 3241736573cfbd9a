/*
 * Stands in for Appodeal's ad SDK (com.appodeal.ads.Appodeal), which is not served here. It initialises, never has an
 * ad to show, and answers every request as not loaded.
 */
package com.appodeal.ads;

import android.app.Activity;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.Collections;
import java.util.List;

public final class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int REWARDED_VIDEO = 2;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 8;
    public static final int NATIVE = 16;

    private static int initializedTypes;
    private static int autoCacheTypes;
    private static NativeCallbacks nativeCallbacks;

    private Appodeal() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, ApdInitializationCallback callback) {
        initializedTypes |= adTypes;
        if (callback != null) {
            // Called at once with an empty list, whatever the key, unlike the SDK, which lists an
            // error for each network that fails.
            callback.onInitializationFinished(Collections.emptyList());
        }
    }

    public static boolean isInitialized(int adType) {
        return (initializedTypes & adType) != 0;
    }

    public static boolean isAutoCacheEnabled(int adType) {
        return (autoCacheTypes & adType) != 0;
    }

    public static void setAutoCache(int adType, boolean enabled) {
        autoCacheTypes = enabled ? autoCacheTypes | adType : autoCacheTypes & ~adType;
    }

    /**
     * No ad network answers here, so a native request fails at once.
     */
    public static void cache(Activity activity, int adType, int count) {
        if ((adType & NATIVE) != 0 && nativeCallbacks != null) {
            nativeCallbacks.onNativeFailedToLoad();
        }
    }

    public static boolean isLoaded(int adType) {
        return false;
    }

    public static boolean show(Activity activity, int adType) {
        return false;
    }

    public static boolean show(Activity activity, int adType, String placement) {
        return false;
    }

    public static void hide(Activity activity, int adType) {
    }

    public static void destroy(int adType) {
    }

    public static void setUserId(String userId) {
    }

    public static void setSmartBanners(boolean enabled) {
    }

    public static void setBannerAnimation(boolean enabled) {
    }

    public static void setBannerViewId(int viewId) {
    }

    public static void setPreferredNativeContentType(NativeMediaViewContentType contentType) {
    }

    /**
     * Callbacks are only called while an ad shows, and none ever does.
     */
    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
    }

    /**
     * Always empty in this stub, unlike the SDK, which hands out the native ads it has cached.
     */
    public static List<NativeAd> getNativeAds(int count) {
        return Collections.emptyList();
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }
}
