package com.mitavik.mobile.lingvolive.utils;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Handler that keeps only a weak reference to its target, so messages are delivered
 * only while the target is still alive.
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    @NonNull
    private final WeakReference<T> mWeakReference;

    /**
     * Must be built on a thread with a Looper, since the no-argument Handler constructor binds to
     * it.
     */
    public WeakReferenceHandler(@NonNull T reference) {
        mWeakReference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Messages arriving after the target was collected are dropped silently.
        final T reference = mWeakReference.get();
        if (reference != null) {
            handleMessage(reference, msg);
        }
    }

    protected abstract void handleMessage(@NonNull T reference, @NonNull Message msg);
}
