/*
 * A worker whose start enqueues a single unique request and whose doWork reloads the signed-in
 * user. The steps run in order: reload, cache, then post. Because the event is posted after
 * cacheUser, a listener that reads the current user on the event already sees the reloaded one.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import org.greenrobot.eventbus.EventBus

/**
 * Reloads the current user from the server when a notification asks for it, keeps the answer as
 * the current user and posts a reload event. Nothing happens while no user is signed in.
 */
class SyncUserJob(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val user = UserDataManager.currentUser ?: return Result.success()
        val params = Base(applicationContext).toParams()
        // This call blocks the worker thread and its result is cast to User. An error from the
        // call leaves doWork as an exception.
        val reloadedUser = AppRepository.getInstance().getUserFullProfile(user.id, params).blockingGet() as User
        UserDataManager.cacheUser(reloadedUser)
        EventBus.getDefault().post(UserReloadedEvent())
        return Result.success()
    }

    companion object {

        private const val TAG_JOB = "SyncUserJob"

        @JvmStatic
        fun start() {
            // REPLACE keeps one pending reload, as notifications may ask for several in a row.
            WorkManagerInitDelegate.workManager?.enqueueUniqueWork(
                TAG_JOB,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(SyncUserJob::class.java).build()
            )
        }
    }
}
