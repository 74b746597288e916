/*
 * Two helpers for card-style views. One sets a CardView's background from a color resource, plus
 * its corner radius and elevation; the other sets a FrameLayout's foreground drawable.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.widget.FrameLayout;

public final class CardViewUtils {

    private CardViewUtils() {
    }

    /**
     * The id is resolved through the context, so it must name a color resource; radius and
     * elevation are passed on unchanged, in pixels.
     */
    public static void applyStyles(Context context, CardView cardView, int backgroundColorResId, float radius, float elevation) {
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, backgroundColorResId));
        cardView.setRadius(radius);
        cardView.setCardElevation(elevation);
    }

    /** Sets the touch feedback drawn over the view: the given one, or the theme's selectable background. */
    public static void setTouchDrawable(Context context, FrameLayout view, @Nullable Drawable drawable) {
        if (drawable == null) {
            // Resolves the attribute against the context's theme; the array is recycled straight
            // after reading, as TypedArray requires.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            drawable = a.getDrawable(0);
            a.recycle();
        }
        view.setForeground(drawable);
    }
}
