/*
 * Fetches the channel settings for a fixed channel name inside a WorkManager worker and stores
 * them on the current user. start enqueues the worker as unique work that replaces any pending run
 * with the same name. doWork subscribes and returns success without waiting, so the save and the
 * UserReloadedEvent happen whenever the response arrives.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.ChannelSettings
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.repository.AppRepository
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class LoadChannelSettingsJob(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val observable =
            AppRepository.getInstance().getChannelSettings("koreacupid")
        observable.subscribe(
                Consumer<ChannelSettings> { channelSettings ->
                    val user = UserDataManager.currentUser
                    // With no stored user, the settings are dropped and no event is posted.
                    user?.apply {
                        setChannelSettings(channelSettings)
                        // Saves before posting, so listeners that reload the user see the new
                        // settings.
                        UserDataManager.saveUser(this)
                        EventBus.getDefault().post(
                            UserReloadedEvent()
                        )
                    }
                },
                Consumer {
                    // Errors are only logged and do not change the worker's result.
                    Timber.e(it)
                }
            )
        return Result.success()
    }

    companion object {

        private const val TAG_JOB = "LoadChannelSettingsJob"

        @JvmStatic
        fun start() {
            // REPLACE cancels any pending or running request with this name before queuing the new
            // one.
            WorkManagerInitDelegate.workManager?.enqueueUniqueWork(
                TAG_JOB,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(LoadChannelSettingsJob::class.java)
                    .build()
            )
        }
    }
}
