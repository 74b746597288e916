/*
 * Notifies observers on the thread of a given Handler's looper. Calls made on that thread run
 * directly, and calls from any other thread are posted to the handler.
 */
package com.mitavik.mobile.lingvolive.engine.utils;

import android.os.Handler;

public class HandlerObservable<T> extends Observable<T> {

    private final Handler _handler;

    /**
     * Observable dispatches it's event using specified {@code handler}
     *
     * @param handler used for dispatching observers calls
     */
    public HandlerObservable(Handler handler) {
        super();
        _handler = handler;
    }

    public final void notifyObservers(Action<T> action) {
        // On the handler's thread, all observers run synchronously in order before this returns.
        // Otherwise each observer gets its own posted Runnable and runs after notifyObservers has
        // returned.
        if (_handler.getLooper().getThread() == Thread.currentThread()) {
            for (T observer : getObservers()) action.perform(observer);
        } else {
            for (T observer : getObservers()) notifyObserver(observer, action);
        }
    }

    public final void notifyObserver(final T observer, final Action<T> action) {
        _handler.post(new Runnable() {
            public void run() {
                action.perform(observer);
            }
        });
    }

}
