/*
 * A CoordinatorLayout behavior that slides its child down out of view when content scrolls down,
 * and back to zero when it scrolls up. It accepts vertical nested scrolls. On each scroll it
 * computes the hidden offset from the child's height, stores it in the translationY field and
 * passes the vertical distance consumed to the static behavior method. The subclass reads and
 * rewrites the same field.
 */
package com.mitavik.mobile.lingvolive.widget.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class FABBehavior extends CoordinatorLayout.Behavior {
    /**
     * Shared with the subclass so that hiding, showing and Snackbar moves all use the same easing.
     */
    final static Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    float translationY;

    /**
     * Hides only from a translation at or above zero while scrolling down. It shows only when the
     * translation exactly equals hiddenTranslation while scrolling up. A child caught
     * mid-animation matches neither case and is left alone.
     */
    public static void behavior(@NonNull View child, float consumed, float hiddenTranslation) {
        float translation = ViewCompat.getTranslationY(child);
        if (translation <= 0 && consumed > 0) {
            animateHide(child, hiddenTranslation);
        } else if (translation == hiddenTranslation && consumed < 0) {
            animateShow(child);
        }
    }

    private static void animateShow(@NonNull View child) {
        ViewCompat.animate(child)
                .translationY(0.f)
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .start();
    }

    private static void animateHide(@NonNull View child, float translation) {
        ViewCompat.animate(child)
                .translationY(translation)
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .start();
    }

    public FABBehavior(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Any vertical nested scroll is accepted. Other axes defer to the base class.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // This is int arithmetic. A height of 56 gives 56*5/4 = 70, and a height of 50 gives 250/4
        // = 62, with the remainder dropped.
        translationY = child.getHeight() * 5 / 4;
        behavior(child, dyConsumed, translationY);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Reports a dependency on every sibling view.
        return true;
    }
}
