/*
 * Checks the Play Store for a newer app version and runs Play Core's in-app update flow for a host
 * activity, steered by a JSON record kept in UserSharedPrefs. Once added as a lifecycle observer,
 * it checks for updates on create, restarts a flow still in progress on resume, and drops the
 * install listener on destroy. checkForUpdate lets InAppUpdateConfig choose between a flexible and
 * an immediate prompt and then saves the record. When no update is available, the record is
 * cleared. A flexible download is followed through installStateUpdatedListener, which installs it
 * with completeUpdate once it finishes.
 */
package com.mingle.twine.models

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.mingle.global.utils.Log
import com.mingle.twine.data.UserSharedPrefs
import java.util.concurrent.TimeUnit

/**
 * The activity hosts the update UI and provides the context for the prefs; requestCode is passed
 * to startUpdateFlowForResult so the activity can match the flow's result.
 */
class InAppUpdateManager(
    val activity: Activity,
    val requestCode: Int
): LifecycleEventObserver {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Only flexible flows register this listener, because immediate updates are handled entirely
     * by Play's own screen.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        handleInstallState(state)
    }

    private fun checkForUpdate() {
        try {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                when {
                    // The branches are checked in order, so the DOWNLOADED case further down is
                    // reached only when availability is neither UPDATE_AVAILABLE nor
                    // UPDATE_NOT_AVAILABLE.
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                        val gson = Gson()
                        // When no stored record parses, a new Config is seeded with the current
                        // time minus the staleness days; e.g. 3 stale days gives now minus
                        // 259,200,000 ms, and unknown staleness gives now.
                        val config = gson.fromJson(
                            UserSharedPrefs.getInstance().getInAppUpdateConfig(activity),
                            InAppUpdateConfig.Config::class.java
                        ) ?: InAppUpdateConfig.Config(
                            System.currentTimeMillis() -
                                    (TimeUnit.DAYS.toMillis(appUpdateInfo.clientVersionStalenessDays()?.toLong() ?: 0))
                        )
                        val updateConfig = InAppUpdateConfig.getImpl(config)
                        when {
                            // Flexible is tried first here, and immediate is tried only if
                            // flexible is not wanted or not allowed; at most one flow starts per
                            // check.
                            updateConfig.shouldRequestFlexibleUpdate() && appUpdateInfo.isUpdateTypeAllowed(
                                AppUpdateType.FLEXIBLE
                            ) -> {
                                updateConfig.onFlexibleUpdateRequested()
                                // Registering before the flow starts means no install-state change
                                // is missed.
                                appUpdateManager.registerListener(installStateUpdatedListener)
                                startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE, requestCode)
                            }
                            updateConfig.shouldRequestImmediateUpdate() && appUpdateInfo.isUpdateTypeAllowed(
                                AppUpdateType.IMMEDIATE
                            ) -> {
                                updateConfig.onImmediateUpdateRequested()
                                startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE, requestCode)
                            }
                        }
                        // The record is saved whether or not a flow was started, so the next
                        // launch uses the same record instead of seeding a new one.
                        UserSharedPrefs.getInstance().setInAppUpdateConfig(activity, gson.toJson(config))
                    }
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                        // Clearing the record lets a later update start from a freshly seeded
                        // Config.
                        clearUpdateRecord()
                        unregisterInstallListener()
                    }
                    appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                        // An update was downloaded earlier; install it now.
                        clearUpdateRecord()
                        appUpdateManager.completeUpdate()
                        unregisterInstallListener()
                    }
                }
            }
        } catch (ex: Throwable) {
            Log.d(ex)
        }
    }

    private fun clearUpdateRecord() {
        UserSharedPrefs.getInstance().setInAppUpdateConfig(activity, null)
    }

    /**
     * Only DOWNLOADED is acted on; every other install status passes through untouched.
     */
    private fun handleInstallState(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                // The update is downloaded; install it.
                clearUpdateRecord()
                appUpdateManager.completeUpdate()
                unregisterInstallListener()
            }
        }
    }

    private fun resumeUpdateIfNeeded() {
        try {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // Resume an update flow that was started before.
                    val gson = Gson()
                    val record = gson.fromJson(
                        UserSharedPrefs.getInstance().getInAppUpdateConfig(activity),
                        InAppUpdateConfig.Config::class.java
                    )
                    // The stored record is used if present; otherwise a Config is seeded the same
                    // way as in checkForUpdate.
                    val history =
                        InAppUpdateConfig.getImpl(
                            record
                                ?: InAppUpdateConfig.Config(
                                    System.currentTimeMillis() -
                                            (TimeUnit.DAYS.toMillis(
                                                appUpdateInfo.clientVersionStalenessDays()?.toLong() ?: 0
                                            ))
                                )
                        )
                    // Immediate takes priority on resume. A prompt counts if the config wants one
                    // now or has asked before, so an interrupted flow is restarted.
                    when {
                        (history.shouldRequestImmediateUpdate() || history.hasRequestedImmediateUpdate()) && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.IMMEDIATE
                        ) -> {
                            startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE, requestCode)
                        }
                        (history.shouldRequestFlexibleUpdate() || history.hasRequestedFlexibleUpdate()) && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.FLEXIBLE
                        ) -> {
                            // The listener is registered again because an earlier ON_DESTROY or
                            // completed install may have removed it.
                            appUpdateManager.registerListener(installStateUpdatedListener)
                            startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE, requestCode)
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            Log.d(ex)
        }
    }

    private fun startUpdate(
        appUpdateInfo: AppUpdateInfo,
        appUpdateType: Int,
        requestCode: Int
    ) {
        // A failure to launch the flow is logged and swallowed, so the calling success listener
        // carries on.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, requestCode)
        } catch (ex: Throwable) {
            Log.d(ex)
        }
    }

    private fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            // The update check runs once per create; resume events only continue a flow that Play
            // reports as already in progress.
            Lifecycle.Event.ON_CREATE -> checkForUpdate()
            Lifecycle.Event.ON_RESUME -> resumeUpdateIfNeeded()
            Lifecycle.Event.ON_DESTROY -> {
                // When status updates are no longer needed, unregister the listener.
                appUpdateManager.unregisterListener(installStateUpdatedListener)
            }
            else -> {}
        }

    }
}
