/*
 * Provides one transformer class for all five Rx types that moves subscription work to the io
 * scheduler and delivery to the Android main thread. The many factory methods are aliases, and
 * each returns a new instance typed to the stream the caller composes on.
 */
package com.mingle.twine.utils.scheduler;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * The app's schedulers: work runs on the io scheduler and results arrive on the main thread.
 */
public class SchedulerUtils {

    /**
     * Schedulers.io is a shared thread pool that grows as needed, suited to blocking network and
     * disk calls.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /**
     * What callers compose on a chain that works in the background and delivers on the main thread.
     */
    public static <T> IoToMainTransformer<T> getIoScheduler() {
        return applySchedulers();
    }

    public static <T> IoToMainTransformer<T> background() {
        return applySchedulers();
    }

    /**
     * Subscribes on io and observes on the main thread; one transformer fits every Rx type, so
     * compose takes it on any of them.
     */
    public static <T> IoToMainTransformer<T> applySchedulers() {
        return new IoToMainTransformer<>();
    }

    public static <T> IoToMainTransformer<T> ioToMain() {
        return applySchedulers();
    }

    /**
     * The narrower return types let callers compose on a Single, Maybe or Completable without
     * naming the transformer class; the behaviour is the same.
     */
    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return applySchedulers();
    }

    public static <T> MaybeTransformer<T, T> applyMaybeSchedulers() {
        return applySchedulers();
    }

    /**
     * Not generic, so T is inferred as Object, which the Completable apply does not use.
     */
    public static CompletableTransformer ioToMainCompletable() {
        return applySchedulers();
    }

    /**
     * compose picks the apply overload from the stream's static type, so one instance works on any
     * of them.
     */
    public static class IoToMainTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn sets where subscription and upstream work happen, and observeOn moves
            // every later signal onto the main thread, so subscriber code may touch views.
            return upstream.subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
