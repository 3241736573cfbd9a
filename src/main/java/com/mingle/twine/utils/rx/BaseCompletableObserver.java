/*
 * Subscribes without keeping the Disposable, so a call observed by this class cannot be cancelled
 * through it; its only output is the logged exception.
 */
package com.mingle.twine.utils.rx;

import com.mingle.global.utils.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * A CompletableObserver that does nothing on completion and logs errors; subclasses override what
 * they need. Used as-is for fire-and-forget calls.
 */
public class BaseCompletableObserver implements CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Log.logException(e);
    }
}
