/*
 * Posts runnables to the main looper's queue, so they run later on the UI thread.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadImpl {

    private Handler mHandler;

    public MainThreadImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

}
