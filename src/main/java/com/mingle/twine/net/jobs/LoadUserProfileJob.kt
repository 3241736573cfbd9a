/*
 * A background worker with a static start helper. start packs the ids and two flags into the
 * work's input Data, and doWork reads them back on a WorkManager thread. doWork blocks on the
 * repository call, stamps each returned user with the current time and stores it through
 * RoomDataBaseHelper. It then posts a FeedUserChangeEvent if asked to. Both early exits report
 * success, so WorkManager does not retry them.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.FeedUserChangeEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import org.greenrobot.eventbus.EventBus

/**
 * Loads the profiles of the given users from the server into the cache of feed users, where the
 * screens observing them pick them up. Nothing happens while no user is signed in.
 */
class LoadUserProfileJob(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        UserDataManager.currentUser ?: return Result.success()
        // A request enqueued without ids ends here as success. An empty array gives an empty list,
        // and the call below still runs.
        val userIds = inputData.getStringArray(KEY_USER_IDS)?.toList() ?: return Result.success()
        // blockingGet waits on this worker thread. An error from the call leaves doWork as an
        // exception and not as a result.
        val feedUsers = AppRepository.getInstance()
            .getInteractionInfoForUsers(userIds, inputData.getBoolean(KEY_IS_SEARCH, false)).blockingGet()
        for (feedUser in feedUsers) {
            // Each user gets its own timestamp at the moment it is stored.
            feedUser.cacheTime = System.currentTimeMillis()
            RoomDataBaseHelper.insertFeedUser(feedUser)
            if (inputData.getBoolean(KEY_NOTIFY_CHANGE, false)) {
                // The null source makes shouldHandle true for every receiver, so every subscriber
                // handles this event.
                EventBus.getDefault().post(FeedUserChangeEvent(feedUser.id, null))
            }
        }
        return Result.success()
    }

    companion object {

        private const val KEY_USER_IDS = "user_ids"
        private const val KEY_IS_SEARCH = "is_search"
        private const val KEY_NOTIFY_CHANGE = "notify_change"

        /**
         * isSearch asks the server for the interaction info and match state too; notifyChange
         * tells the screens listing these users to refresh them. A start with a tag replaces a
         * pending load under the same tag.
         */
        @JvmStatic
        fun start(userIds: List<String>, tag: String?, isSearch: Boolean, notifyChange: Boolean) {
            val request = OneTimeWorkRequest.Builder(LoadUserProfileJob::class.java)
                .setInputData(
                    Data.Builder()
                        .putStringArray(KEY_USER_IDS, userIds.toTypedArray())
                        .putBoolean(KEY_IS_SEARCH, isSearch)
                        .putBoolean(KEY_NOTIFY_CHANGE, notifyChange)
                        .build()
                )
                .build()
            val workManager = WorkManagerInitDelegate.workManager ?: return
            if (tag == null) {
                workManager.enqueue(request)
            } else {
                // For example, two starts tagged feed before the first finishes leave only the
                // second request, while two starts with a null tag both run.
                workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request)
            }
        }
    }
}
