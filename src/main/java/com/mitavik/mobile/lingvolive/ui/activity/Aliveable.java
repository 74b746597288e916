/*
 * Tracks the activity lifecycle in two layers: static counters of created and resumed activities
 * across the app, and per-instance state with a weak reference to one activity and a foreground
 * flag. An activity gets its Builder from onCreate, then reports onStart, onResume/onPause and
 * onDestroy, so the counters stay balanced.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public interface Aliveable {
    class Builder {

        private static volatile AtomicInteger sCountActive = new AtomicInteger();
        private static AtomicInteger sCount = new AtomicInteger(0);
        private static final Object mSync = new Object();
        private volatile WeakReference<AppCompatActivity> mWRActivity = null;
        /**
         * Stays null until onStart, so onPauseActivity and onResumeActivity depend on onStart
         * having run first.
         */
        private volatile AtomicBoolean mIsWRActivityInForeground;

        /**
         * True while at least one activity has called onResume without a matching onPause.
         */
        public static boolean hasActive() {
            synchronized (mSync) {
                return sCountActive.get() > 0;
            }
        }

        public static Builder onCreate() {
            sCount.incrementAndGet();
            return new Builder();
        }

        public static void onDestroy() {
            sCount.decrementAndGet();
        }

        protected static void onResume() {
            synchronized (mSync) {
                sCountActive.incrementAndGet();
            }
        }

        protected static void onPause() {
            synchronized (mSync) {
                sCountActive.decrementAndGet();
            }
        }

        public boolean isAlive() {
            // The weak reference lets a finished activity be collected; once the reference is
            // cleared or the activity is finishing, it counts as not alive.
            return mWRActivity != null && mWRActivity.get() != null && !mWRActivity.get().isFinishing();
        }

        public boolean isInForeground() {
            return !(mIsWRActivityInForeground == null || !mIsWRActivityInForeground.get() || mWRActivity.get() == null);
        }

        protected void onNewIntent(AppCompatActivity activity) {
            mWRActivity = new WeakReference<>(activity);
        }

        protected void onStart(AppCompatActivity activity) {
            mWRActivity = new WeakReference<>(activity);
            mIsWRActivityInForeground = new AtomicBoolean(true);
        }

        protected void onPauseActivity() {
            mIsWRActivityInForeground.set(false);
        }

        protected void onResumeActivity() {
            mIsWRActivityInForeground.set(true);
        }
    }
}
