/*
 * Keeps one shared flag. The flag turns true when the 2000 ms timer started by
 * startActivityTransitionTimer fires, and turns false when stopActivityTransitionTimer runs first.
 * createInstance must run before getInstance, which otherwise throws NullPointerException.
 */
package com.mitavik.mobile.lingvolive.utils;

import java.util.Timer;
import java.util.TimerTask;

public class ForegroundBackgroundDetector {
    private static ForegroundBackgroundDetector sInstance;

    private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;

    /**
     * Starts true, so wasInBackground reports true until the first stop call.
     */
    private boolean mWasInBackground = true;
    private Timer mActivityTransitionTimer;
    private TimerTask mActivityTransitionTimerTask;

    public static ForegroundBackgroundDetector createInstance() {
        if (sInstance == null)
            sInstance = new ForegroundBackgroundDetector();
        return sInstance;
    }

    public static ForegroundBackgroundDetector getInstance() {
        if (sInstance == null)
            throw new NullPointerException("instance is null");
        return sInstance;
    }

    public boolean wasInBackground() {
        return mWasInBackground;
    }

    public void startActivityTransitionTimer() {

        mActivityTransitionTimer = new Timer();
        mActivityTransitionTimerTask = new TimerTask() {
            public void run() {
                // Runs on the Timer's own thread, not the caller's.
                mWasInBackground = true;
            }
        };

        mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,
                MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    public void stopActivityTransitionTimer() {
        // Cancels the timer and task from the latest start call, then clears the flag. It also
        // works before any start call, because both references are null-checked.
        if (mActivityTransitionTimerTask != null) {
            mActivityTransitionTimerTask.cancel();
        }

        if (mActivityTransitionTimer != null) {
            mActivityTransitionTimer.cancel();
        }

        mWasInBackground = false;
    }
}
