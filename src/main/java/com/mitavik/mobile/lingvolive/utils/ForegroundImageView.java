/*
 * An image view that draws a foreground drawable over its picture, taken from the
 * android:foreground attribute or set in code. The drawable is wired into the view's drawable
 * callbacks (verifyDrawable, state, hotspot, jump-to-state) so ripples and pressed states animate.
 * Its bounds follow the view's size.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An ImageView that draws its android:foreground drawable (touch feedback) over the picture. */
public class ForegroundImageView extends AppCompatImageView {

    /**
     * While held, the view is set as this drawable's callback.
     */
    private Drawable mForeground;

    public ForegroundImageView(Context context) {
        this(context, null);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only the layout attributes; a missing attribute gives null and no foreground.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.foreground});
        Drawable foreground = a.getDrawable(0);
        a.recycle();
        setForegroundDrawable(foreground);
    }

    public void setForegroundDrawable(Drawable drawable) {
        // The same drawable again needs no rebinding or redraw.
        if (mForeground == drawable) {
            return;
        }
        if (mForeground != null) {
            // The old drawable is detached so it can no longer invalidate or schedule work on this
            // view.
            mForeground.setCallback(null);
            unscheduleDrawable(mForeground);
        }
        mForeground = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            if (drawable.isStateful()) {
                // A stateful drawable takes the current state at once, for example pressed,
                // instead of waiting for the next state change.
                drawable.setState(getDrawableState());
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this, invalidation requests from the foreground would be ignored and its
        // animations would not show.
        return super.verifyDrawable(who) || who == mForeground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (mForeground != null) {
            mForeground.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mForeground != null && mForeground.isStateful()) {
            mForeground.setState(getDrawableState());
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (mForeground != null) {
            // Lets a ripple start where the touch is, for example when
            // CompatUtils.correctHotspotPositionOnTouch feeds it touch points.
            mForeground.setHotspot(x, y);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mForeground != null) {
            mForeground.setBounds(0, 0, w, h);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mForeground != null) {
            // Bounds are set again on each draw, so the drawable covers the whole view even when
            // it was set after the last size change.
            mForeground.setBounds(0, 0, getWidth(), getHeight());
            // Drawn after super.draw, so it appears on top of the image.
            mForeground.draw(canvas);
        }
    }
}
