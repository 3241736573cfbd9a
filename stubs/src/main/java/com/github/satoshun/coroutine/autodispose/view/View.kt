/*
 * Stands in for satoshun's CoroutineAutoDispose (com.github.satoshun.coroutine.autodispose.view, not served here): a
 * coroutine scope on the main thread that is cancelled when the view is detached from its window.
 */
package com.github.satoshun.coroutine.autodispose.view

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

val View.autoDisposeScope: CoroutineScope
    get() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = Unit

            override fun onViewDetachedFromWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                scope.cancel()
            }
        })
        return scope
    }
