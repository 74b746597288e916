/*
 * Debounces a task: each eventHappen call cancels any pending wait and starts a new one. When a
 * wait ends, the RunCondition is checked; the runnable runs only if it holds, and otherwise the
 * wait starts again. Access to the subscription is synchronized on the instance, so terminate can
 * cancel a wait from another thread before the runnable starts.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.service;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class WaitForEvents {

    public interface RunCondition {
        boolean condition();
    }

    private long mDelay;
    private Runnable mRunnable;
    private Subscription mSubscription;
    private RunCondition mCondition;

    /**
     * The delay is handed to Observable.delay as milliseconds.
     */
    public WaitForEvents(Runnable runnable, long sec, RunCondition condition) {
        mDelay = sec;
        mRunnable = runnable;
        mCondition = condition;
    }

    public void eventHappen() {
        terminate();
        startSubscription();
    }

    public synchronized void terminate() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private synchronized void startSubscription() {
        mSubscription = Observable.just(true)
                .delay(mDelay, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                        aVoid -> {
                            // Runs on the io scheduler after each delay period.
                            if (!mCondition.condition()) {
                                // Condition not met yet: wait another delay period
                                Log.d("WaitForEvents", " Postpone!");
                                startSubscription();
                            } else {
                                Log.d("WaitForEvents", " Executed!");
                                // Locking and rechecking the subscription means a terminate call
                                // made after the condition passed still stops the runnable.
                                synchronized (WaitForEvents.this) {
                                    if (mSubscription != null) {
                                        mRunnable.run();
                                    }
                                }
                            }
                        }
                        , Throwable::printStackTrace
                );
    }
}
