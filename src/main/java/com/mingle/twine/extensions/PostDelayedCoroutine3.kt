/*
 * Suspends for milliSecond, then calls run; if cancelled while waiting, run is not called.
 */
package com.mingle.twine.extensions

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal suspend fun postDelayedCoroutine3(milliSecond: Long, run: () -> Unit) =
    coroutineScope {
        delay(milliSecond)
        run()
    }
