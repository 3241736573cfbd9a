/*
 * Turns Android activity lifecycle callbacks into breadcrumbs and into updates of a shared
 * ActivityHolder. On resume, a weak reference to the activity is stored in the holder and emitted
 * on activityFlow. On pause or destroy of that same activity, the holder is cleared and an empty
 * reference is emitted. Every resume, pause and destroy, and each configuration change, also goes
 * to stateFlow as a typed state. Configuration changes arrive only if this object is also
 * registered as component callbacks.
 */
package com.appodeal.ads.context

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import com.appodeal.ads.analytics.breadcrumbs.ActivityBreadcrumbs
import com.appodeal.ads.analytics.breadcrumbs.BreadcrumbTracker
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.lang.ref.WeakReference

internal class ActivityTracker(private val holder: ActivityHolder) : Application.ActivityLifecycleCallbacks,
    ComponentCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        BreadcrumbTracker.instance.record(
            ActivityBreadcrumbs.Event("Created", activity.javaClass.name)
        )
    }

    override fun onActivityStarted(activity: Activity) {
        BreadcrumbTracker.instance.record(
            ActivityBreadcrumbs.Event("Started", activity.javaClass.name)
        )
    }

    override fun onActivityStopped(activity: Activity) {
        BreadcrumbTracker.instance.record(
            ActivityBreadcrumbs.Event("Stopped", activity.javaClass.name)
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        BreadcrumbTracker.instance.record(
            ActivityBreadcrumbs.Event("Destroyed", activity.javaClass.name)
        )
        // The holder is cleared only when the held activity is the one leaving, so a late pause of
        // an older activity does not wipe a newer resumed one.
        if (holder.activityRef?.get() == activity) {
            holder.activityFlow.tryEmit(WeakReference(null))
            holder.activityRef = null
        }
        // This state is sent even when the activity was not the held one.
        holder.stateFlow.tryEmit(ActivityProvider.State.Destroyed(WeakReference(activity)))
    }

    override fun onActivityPaused(activity: Activity) {
        BreadcrumbTracker.instance.record(
            ActivityBreadcrumbs.Event("Pause", activity.javaClass.name)
        )
        if (holder.activityRef?.get() == activity) {
            holder.activityFlow.tryEmit(WeakReference(null))
            holder.activityRef = null
        }
        holder.stateFlow.tryEmit(ActivityProvider.State.Paused(WeakReference(activity)))
    }

    override fun onActivityResumed(activity: Activity) {
        BreadcrumbTracker.instance.record(
            ActivityBreadcrumbs.Event("Resume", activity.javaClass.name)
        )
        // The same reference object is both stored and emitted.
        val weakRef: WeakReference<Activity> = WeakReference(activity)
        holder.activityRef = weakRef
        // tryEmit does not suspend, so it can run inside these callbacks; its result is ignored.
        holder.activityFlow.tryEmit(weakRef)
        holder.stateFlow.tryEmit(ActivityProvider.State.Resumed(weakRef))
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        holder.stateFlow.tryEmit(ActivityProvider.State.ConfigurationChanged(newConfig))
    }

    override fun onLowMemory() {}
}
