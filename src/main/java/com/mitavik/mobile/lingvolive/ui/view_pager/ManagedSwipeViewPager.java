/*
 * Lets touch on a ViewPager be switched off. With swiping off, both touch methods return false
 * without reaching ViewPager's handling, so a drag never moves the pages and touches go on to the
 * children.
 */
package com.mitavik.mobile.lingvolive.ui.view_pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be switched off; pages can still be changed from
 * code while swiping is off.
 */
public class ManagedSwipeViewPager extends ViewPager {

    private boolean mSwipeEnabled = true;

    public ManagedSwipeViewPager(Context context) {
        super(context);
    }

    public ManagedSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setSwipeEnabled(boolean isEnabled) {
        mSwipeEnabled = isEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mSwipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mSwipeEnabled && super.onTouchEvent(event);
    }
}
