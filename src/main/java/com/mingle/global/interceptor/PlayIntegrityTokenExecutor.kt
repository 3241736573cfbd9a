/*
 * Wraps the Play Integrity standard API as one blocking call, for use on an OkHttp interceptor
 * thread.
 */
package com.mingle.global.interceptor

import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import java.util.concurrent.TimeUnit

/**
 * Asks Play Integrity for a token bound to a request hash. The token provider is prepared once,
 * on the first request. Both steps block the calling network thread; null comes back when Play
 * gives no token (as where there is no Play Store), and the request then goes without one.
 */
class PlayIntegrityTokenExecutor(
    private val integrityManager: StandardIntegrityManager,
    private val cloudProjectNumber: Long
) {
    /**
     * Set only after a preparation succeeds, so a failed or timed-out preparation is tried again
     * on the next call.
     */
    private var tokenProvider: StandardIntegrityTokenProvider? = null

    /**
     * Synchronized so concurrent requests wait for one preparation instead of starting several,
     * and token requests run one at a time; each of the two steps can wait up to 10 seconds.
     */
    @Synchronized
    fun requestToken(requestHash: String): String? {
        return try {
            val provider = tokenProvider ?: Tasks.await(
                integrityManager.prepareIntegrityToken(
                    PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(cloudProjectNumber).build()
                ), TIMEOUT_SECONDS, TimeUnit.SECONDS
            ).also { tokenProvider = it }
            Tasks.await(
                provider.request(StandardIntegrityTokenRequest.builder().setRequestHash(requestHash).build()),
                TIMEOUT_SECONDS, TimeUnit.SECONDS
            ).token()
        } catch (e: Exception) {
            // Tasks.await throws on task failure, timeout or interruption, and every such case
            // ends here as null.
            null
        }
    }

    companion object {
        private const val TIMEOUT_SECONDS = 10L
    }
}
