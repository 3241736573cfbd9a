/*
 * Takes no Disposable and ignores every item and the completion, so its only visible effect is
 * logging a failure.
 */
package com.mingle.twine.utils.rx;

import com.mingle.global.utils.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that ignores the items and logs errors; used as-is for fire-and-forget calls.
 */
public class BaseObservableObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.logException(e);
    }

    @Override
    public void onComplete() {
    }
}
