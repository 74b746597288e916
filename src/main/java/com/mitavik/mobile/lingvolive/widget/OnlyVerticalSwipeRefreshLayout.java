/*
 * Pull-to-refresh layout that stops intercepting a gesture once it moves sideways farther than the
 * touch slop. Horizontal swipes are then left to the children, while vertical pulls still reach
 * SwipeRefreshLayout.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mPrevX;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The x of the down event is the reference for later moves.
                mPrevX = MotionEvent.obtain(event).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // horizontal swipes are left to the children
                if (xDiff > mTouchSlop) {
                    return false;
                }
            // Moves within the slop fall through to the default case, so SwipeRefreshLayout still
            // decides on the pull.
            default:
               break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
