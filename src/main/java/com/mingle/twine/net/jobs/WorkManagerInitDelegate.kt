/*
 * The getter has no backing field, so every read calls getInstance again. Once initialisation has
 * run, later reads return the instance and not null.
 */
package com.mingle.twine.net.jobs

import androidx.work.WorkManager
import com.mingle.twine.TwineApplication

/**
 * Hands the jobs the app's WorkManager. Null while WorkManager is not initialised yet (its
 * initializer runs at start-up), so a job started before then is dropped instead of crashing.
 */
object WorkManagerInitDelegate {

    val workManager: WorkManager?
        get() = try {
            WorkManager.getInstance(TwineApplication.getInstance())
        } catch (e: IllegalStateException) {
            null
        }
}
