/*
 * Reusable RxJava 1 transformers, applied with compose(). The scheduler transformers choose the
 * thread for subscription and the thread for delivery. The op transformers run side actions at the
 * start and end of a stream.
 */
package com.mitavik.mobile.lingvolive.utils;

import com.mitavik.mobile.lingvolive.slovnik.engine.scheduler.EngineScheduler;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared Observable transformers: where the work runs (results come back on the main thread,
 * except for applyIoSchedulers) and actions run around a request (before: on subscribe; after:
 * on completion or error, not on unsubscription).
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Subscription and upstream work run on the IO pool; emissions move to the main thread for
        // the UI.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Work and results both stay on IO threads, so a caller on the main thread may block on it. */
    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static <T> Observable.Transformer<T, T> applyComputationSchedulers() {
        // The computation pool is bounded by the number of cores, so it suits CPU work, not
        // blocking IO.
        return observable -> observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The engine is single-threaded: its work runs on the engine's own scheduler. */
    public static <T> Observable.Transformer<T, T> applyEngineSchedulers() {
        // Results still arrive on the main thread.
        return observable -> observable
                .subscribeOn(EngineScheduler.get())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable.Transformer applyCompletableComputationSchedulers() {
        // The same threads as applyComputationSchedulers, for a Completable.
        return completable -> completable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> applyOpBefore(Runnable before) {
        // before runs on the subscribing thread, once per subscription.
        return observable -> observable.doOnSubscribe(before::run);
    }

    public static <T> Observable.Transformer<T, T> applyOpAfter(Runnable after) {
        // doOnTerminate fires on onCompleted or onError, not when the subscriber unsubscribes
        // first.
        return observable -> observable.doOnTerminate(after::run);
    }

    /** Both run on the main thread, as the views they show and hide need. */
    public static <T> Observable.Transformer<T, T> applyOpBeforeAndAfter(Runnable before, Runnable after) {
        // Delegates to the library method of the same name.
        return com.solrelia.rxmvpandroid.core.utils.RxTransformers.applyOpBeforeAndAfter(before, after);
    }
}
