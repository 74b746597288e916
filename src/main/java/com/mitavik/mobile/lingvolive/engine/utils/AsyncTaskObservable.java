package com.mitavik.mobile.lingvolive.engine.utils;

import android.os.Handler;

/**
 * Adds nothing to HandlerObservable; calls are dispatched through the given handler.
 */
public class AsyncTaskObservable<T> extends HandlerObservable<T> {

    /**
     * @param handler used for dispatching observers calls
     */
    public AsyncTaskObservable(Handler handler) {
        super(handler);
    }

}
