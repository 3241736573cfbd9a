/*
 * Holds a weak reference to an activity and hands it out only while the activity is alive and not
 * suppressed.
 */
package com.appodeal.ads.context

import android.app.Activity
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import java.lang.ref.WeakReference

internal class AutoOnResumeActivityHolder(contextProvider: ContextProviderHolder) {

    var activityRef: WeakReference<Activity>? = null

    // While set, no activity is provided.
    var suppressed: Boolean = false

    val contextProvider: ContextProvider = contextProvider

    /**
     * Returns null when the reference is empty or cleared, when the activity is destroyed, or
     * while suppression is on; every read is logged.
     */
    val activity: Activity?
        get() = activityRef?.get()?.takeIf {
            !it.isDestroyed && !suppressed
        }.also {
            logInternal("AutoOnResumeActivityHolder", "Retrieving provided activity: $it")
        }
}
