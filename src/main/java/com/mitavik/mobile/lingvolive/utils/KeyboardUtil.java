/*
 * Detects whether the soft keyboard is shown by comparing the activity's root view height with the
 * visible window frame on every global layout pass, and reports only changes of that state to a
 * listener. setEventListener attaches the layout listener and registers an application-wide
 * lifecycle callback that, when the given activity is destroyed, unregisters itself and removes
 * the layout listener, so neither the listener nor the activity stays referenced.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class KeyboardUtil {

    /**
     * helps to set KeyboardVisibilityListener for fixed activity
     *
     * @param activity
     * @param onKeyboardVisibilityListener
     */
    public static void setEventListener(@NonNull Activity activity,
                                        @NonNull final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {

        // The first child of the content frame is the layout set by setContentView, so this must
        // be called after the content view is set; with no child the root is null.
        final View activityRoot = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect r = new Rect();
            // 100dp in pixels: with density 2.0 the threshold is 200px, and a root height of 1920
            // with a visible frame of 1100 gives a difference of 820, read as open.
            private final int visibleThreshold = Math.round(100 * metrics.density);
            // Starts as closed, so a first layout with the keyboard hidden reports nothing and the
            // first report is always an opening.
            private boolean wasOpened = false;

            @Override
            public void onGlobalLayout() {
                activityRoot.getWindowVisibleDisplayFrame(r);

                int heightDiff = activityRoot.getRootView().getHeight() - r.height();
                boolean isOpen = heightDiff > visibleThreshold;

                if (isOpen == wasOpened) {
                    return;
                }
                wasOpened = isOpen;
                onKeyboardVisibilityListener.onVisibilityChanged(isOpen);
            }
        };

        ViewTreeObserver viewTreeObserver = activityRoot.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);

        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallback(activity) {
            @Override
            void onTargetActivityDestroyed() {
                // The observer is fetched again because a ViewTreeObserver obtained earlier may no
                // longer be alive.
                ViewTreeObserver viewTreeObserver = activityRoot.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
                } else {
                    //noinspection deprecation
                    viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
                }
            }
        });
    }

    /**
     * Simplifies reaction only on one activity to register activity lifecycle callback.
     */
    abstract static class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        private final Activity mTargetActivity;

        ActivityLifecycleCallback(Activity targetActivity) {
            mTargetActivity = targetActivity;
        }

        abstract void onTargetActivityDestroyed();

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mTargetActivity) {
                // Unregistering first stops the application from keeping this callback, and with
                // it the activity, after destruction.
                mTargetActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
                onTargetActivityDestroyed();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    }

    /**
     * Listener for observe keyboard visibility state changes.
     */
    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}
