/*
 * Starts PeopleILikedActivity from the me fragment once the interstitial reports that it has
 * closed.
 */
package com.mingle.twine.fragments

import android.app.Activity
import android.content.Intent
import com.mingle.twine.activities.feedusers.PeopleILikedActivity
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import java.lang.ref.WeakReference

/**
 * The me tab's header: once the interstitial is closed (or skipped), the people I liked open.
 */
class FeatureInterstitialCallbacks(fragment: MeFragment, activity: Activity) : AppodealInterstitialCallbacks() {

  /**
   * Weak references keep a pending ad callback from holding the fragment and activity alive. If
   * either has been collected, the callback does nothing.
   */
  private val fragmentRef = WeakReference(fragment)
  private val activityRef = WeakReference(activity)

  override fun onAdClosed() {
    val fragment = fragmentRef.get() ?: return
    val activity = activityRef.get() ?: return
    // Fragment.startActivity needs the fragment attached to its host, so a detached fragment or a
    // finishing activity skips the launch.
    if (fragment.isAdded && !activity.isFinishing) {
      fragment.startActivity(Intent(activity, PeopleILikedActivity::class.java))
    }
  }
}
