/*
 * Lifecycle hooks that take the activity as an argument, with Builder as a helper that counts
 * activities across the process. The created-but-not-destroyed and resumed-but-not-paused counts
 * live in static fields shared by every Builder. Each Builder weakly keeps the last activity
 * passed to onStart or onNewIntent. The counts stay correct only if every onCreate is matched by
 * one onDestroy and every onResume by one onPause.
 */
package com.mitavik.mobile.push.ui;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public interface Aliveable {
    void onNewIntent(Activity activity, Intent intent);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    class Builder {
        //region static members
        private static final Object mSync = new Object();
        /**
         * Rises in onResume and falls in onPause across all activities, so with matched calls it
         * counts those in the foreground.
         */
        private static volatile AtomicInteger sCountActive = new AtomicInteger();
        private static AtomicInteger sCount = new AtomicInteger(0);
        //endregion

        //region members
        private volatile WeakReference<Activity> mWRActivity = null;
        //endregion

        //region INSTANCES

        public static Builder newInstance() {
            return new Builder();
        }

        //endregion

        //region METHODS
        public void onNewIntent(Activity activity, Intent intent) {
            log(activity, "onNewIntent");
            mWRActivity = new WeakReference<>(activity);
        }

        public void onCreate(Activity activity) {
            log(activity, "+onCREATE");
            sCount.incrementAndGet();
        }

        public void onStart(Activity activity) {
            log(activity, "onStart");
            mWRActivity = new WeakReference<>(activity);
        }

        public void onResume(Activity activity) {
            log(activity, "onResume");
            synchronized (mSync) {
                sCountActive.incrementAndGet();
            }
        }

        public void onPause(Activity activity) {
            log(activity, "onPause");
            synchronized (mSync) {
                sCountActive.decrementAndGet();
            }
        }

        public void onStop(Activity activity) {
            log(activity, "onStop");
        }

        public void onDestroy(Activity activity) {
            sCount.decrementAndGet();
            log(activity, "-onDESTROY");
        }
        //endregion

        //region Utils
        private void log(Activity activity, String s) {
        }
        //endregion
    }
}
