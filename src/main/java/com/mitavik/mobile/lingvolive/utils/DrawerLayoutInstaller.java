package com.mitavik.mobile.lingvolive.utils;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.R;

/**
 * Adds a DrawerLayout to an existing Activity view.
 * <p/>
 * The drawer root layout is inflated, the Activity's current content view is moved into the
 * content container of the DrawerLayout, and the inflated root replaces it in the Activity.
 * <p/>
 * <pre>
 * Example use:
 *
 * DrawerLayout drawerLayout = DrawerLayoutInstaller.from(YourActivity.this)
 *     .drawerRoot(R.layout.your_drawer_wrapper)
 *     .build();
 * </pre>
 */
public class DrawerLayoutInstaller {
    /**
     * @param activity - simply not null activity.
     * @return instance of Builder
     * @see DrawerBuilder DrawerBuilder
     */
    public static DrawerBuilder from(Activity activity) {
        return new DrawerBuilder(activity);
    }

    /**
     * Wraps an activity. drawerRoot must be set before build is called.
     */
    public static class DrawerBuilder {

        private int drawerRootResId;
        private Activity activity;

        public DrawerBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Throws so that a builder can only be made with an activity.
         */
        @SuppressWarnings("unused")
        private DrawerBuilder() {
            throw new RuntimeException("Not supported. Use DrawerBuilder(Activity activity) instead.");
        }

        public DrawerBuilder drawerRoot(int resId) {
            drawerRootResId = resId;
            return this;
        }

        public DrawerLayout build() {
            ViewGroup drawerLayout = createDrawerLayout();
            return addDrawerToActivity(drawerLayout);
        }

        private ViewGroup createDrawerLayout() {
            // Zero means drawerRoot was never set. This is rejected before inflating.
            if (drawerRootResId == 0) {
                throw new UnsupportedOperationException();
            }
            // Inflated with no parent, so the root gets no layout params from its XML. They are
            // supplied when it is added below.
            return (ViewGroup) LayoutInflater.from(activity).inflate(drawerRootResId, null);
        }

        /**
         * The inflated layout must contain R.id.drawerLayout, with R.id.content_frame inside it.
         * The activity must already have a content view, because child 0 of android.R.id.content
         * is moved.
         */
        private DrawerLayout addDrawerToActivity(ViewGroup root) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);

            DrawerLayout rootDrawerLayout = (DrawerLayout) root.findViewById(R.id.drawerLayout);
            ViewGroup drawerContainer = (ViewGroup) rootDrawerLayout.findViewById(R.id.content_frame);

            View mainDrawerView = content.getChildAt(0);
            // A view can have only one parent. It must leave content before addView, or addView
            // throws IllegalStateException.
            content.removeView(mainDrawerView);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            drawerContainer.addView(mainDrawerView, params);

            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The drawer root takes the place the activity's view held.
            content.addView(root, params);

            return rootDrawerLayout;
        }
    }
}
