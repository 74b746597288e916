/*
 * Callback that applies one operation to a single observer; HandlerObservable dispatches it.
 */
package com.mitavik.mobile.lingvolive.engine.utils;

public interface Action<T> {

    void perform(T observer);

}
