/*
 * Wraps every observer so that a value set once reaches a single observer, gated by one shared
 * pending flag.
 */
package com.mingle.twine.utils;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData that delivers each value once: after a set, only one observer gets it, and an
 * observer that starts later (for example after a rotation) does not get it again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            // compareAndSet lets only the first wrapper to see a pending value through and clears
            // the flag. Later wrappers, and a re-delivery on restart, find it false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        // The flag is set first because super.setValue dispatches to active observers at once.
        pending.set(true);
        super.setValue(value);
    }
}
