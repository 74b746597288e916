/*
 * Shares one Scheduler backed by a single-thread executor, so work scheduled on it runs one task
 * at a time.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine.scheduler;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class EngineScheduler {
    private static Scheduler engineScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    public static Scheduler get() {
        return engineScheduler;
    }
}
