/*
 * Stands in for Appodeal's interstitial callbacks type (not served here). The stand-in Appodeal never shows an ad, so
 * it calls none of the app's callbacks.
 */
package com.appodeal.ads;

/**
 * Declares none of the SDK interface's callback methods.
 */
public interface InterstitialCallbacks {
}
