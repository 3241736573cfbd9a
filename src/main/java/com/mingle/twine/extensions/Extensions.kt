/*
 * Small RxJava helpers: one clears a LiveData value, one runs a callback on the main thread after
 * a delay, and one runs work on an io thread tied to an activity's lifecycle.
 */
package com.mingle.twine.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun MutableLiveData<Any>.clearValue() = setValue(null)

fun postDelayed(
    milliSecond: Long, run: () -> Unit
) {
    // The timer fires on a background scheduler, and observeOn moves run onto the main thread.
    Completable.timer(milliSecond, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { run() }
}

/**
 * AutoDispose disposes the work when this activity reaches ON_DESTROY.
 */
fun AppCompatActivity.runInBackground(run: () -> Unit) {
    Completable.fromAction {
        run()
    }.subscribeOn(Schedulers.io())
        .`as`(
            AutoDispose.autoDisposable<Any>(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
            )
        )
        .subscribe()
}
