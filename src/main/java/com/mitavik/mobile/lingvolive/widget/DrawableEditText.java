/*
 * An EditText that keeps the compound drawables set on it and reports taps on them to a
 * DrawableClickListener as a DrawablePosition. setCompoundDrawables caches each non-null drawable.
 * onTouchEvent tests the coordinates of a down event against the drawables in the order bottom,
 * top, left, right. A bottom or top tap notifies the listener and still goes through normal
 * EditText handling. A left or right tap, when a listener is set, notifies it, turns the event
 * into ACTION_CANCEL and returns false without calling the EditText handler.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.mitavik.mobile.lingvolive.utils.UIUtils;

/**
 * Custom EditText helpful for handling manipulation with drawables which attached to EditText.
 * Main purpose is handling tap of drawable (as in ActionBar) and do some view or model updates.
 */

public class DrawableEditText extends EditText {

    private Drawable mDrawableRight;
    private Drawable mDrawableBottom;
    private Drawable mDrawableLeft;
    private Drawable mDrawableTop;
    private DrawableClickListener mClickListener;

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        // Only non-null arguments replace the cached drawables, so passing null leaves the earlier
        // drawable in place for hit testing while super still receives the null.
        if (left != null) {
            mDrawableLeft = left;
        }
        if (right != null) {
            mDrawableRight = right;
        }
        if (top != null) {
            mDrawableTop = top;
        }
        if (bottom != null) {
            mDrawableBottom = bottom;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is hit tested; move and up events go straight to the EditText handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Bottom is tested first, so where the bottom and top areas overlap the bottom
            // drawable wins.
            if (mDrawableBottom != null && getDrawnBounds(mDrawableBottom, DrawablePosition.BOTTOM).contains(x, y)) {
                if (mClickListener != null) {
                    mClickListener.onClick(DrawablePosition.BOTTOM);
                }
                return super.onTouchEvent(event);
            }

            if (mDrawableTop != null && getDrawnBounds(mDrawableTop, DrawablePosition.TOP).contains(x, y)) {
                if (mClickListener != null) {
                    mClickListener.onClick(DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }

            // A left tap with no listener set falls through to the right-drawable check and then
            // to normal handling.
            if (mDrawableLeft != null && getDrawnBounds(mDrawableLeft, DrawablePosition.LEFT).contains(x, y) && mClickListener != null) {
                mClickListener.onClick(DrawablePosition.LEFT);
                event.setAction(MotionEvent.ACTION_CANCEL);
                return false;
            }

            // The right drawable uses a widened tap zone from isTapOnRightDrawable rather than
            // getDrawnBounds. Every down event reaches this point when a right drawable is cached
            // and ends here, either cancelled or passed to super.
            if (mDrawableRight != null) {
                Rect drawableBound = mDrawableRight.getBounds();
                UIUtils.getDensity();
                if (isTapOnRightDrawable(drawableBound, x, y) && mClickListener != null) {
                    mClickListener.onClick(DrawablePosition.RIGHT);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
                return super.onTouchEvent(event);
            }

        }

        return super.onTouchEvent(event);
    }

    /**
     * Anchors the zone to the view's right edge and vertical centre and adds half the drawable's
     * width as a margin on each side. Example: a 400x100 view and a 40x40 drawable give a margin
     * of 20, so x runs from 340 to 420 and y from 10 to 90.
     */
    private boolean isTapOnRightDrawable(Rect drawableBound, int tapX, int tapY) {
        int drawableWidth = drawableBound.width();
        int drawableHeight = drawableBound.height();
        int additionalTapTargetSize = drawableWidth / 2;
        boolean xInRange = tapX >= getWidth() - (drawableWidth + additionalTapTargetSize)
                && tapX <= getWidth() + additionalTapTargetSize;
        boolean yInRange = tapY >= getHeight() / 2 - drawableHeight / 2 - additionalTapTargetSize
                && tapY <= getHeight() / 2 + drawableHeight / 2 + additionalTapTargetSize;
        return xInRange && yInRange;
    }

    /**
     * Drawable bounds are relative to the drawable's own origin, so they are offset into view
     * coordinates. Left drawables sit at the left padding and are centred vertically between the
     * compound paddings. Top drawables are centred horizontally at the top padding. Bottom
     * drawables are centred horizontally and placed flush against the bottom padding. Example:
     * width 300 with compound paddings of 40 left and 10 right gives an hspace of 250, so a top
     * drawable 20 wide shifts by 40 + 115 and covers 155 to 175.
     */
    private Rect getDrawnBounds(Drawable drawable, DrawablePosition position) {
        Rect bounds = new Rect(drawable.getBounds());
        int hspace = getWidth() - getCompoundPaddingRight() - getCompoundPaddingLeft();
        int vspace = getHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        if (position == DrawablePosition.LEFT) {
            bounds.offset(getPaddingLeft(), getCompoundPaddingTop() + (vspace - bounds.height()) / 2);
        } else if (position == DrawablePosition.TOP) {
            bounds.offset(getCompoundPaddingLeft() + (hspace - bounds.width()) / 2, getPaddingTop());
        } else {
            bounds.offset(getCompoundPaddingLeft() + (hspace - bounds.width()) / 2,
                    getHeight() - getPaddingBottom() - bounds.height());
        }
        return bounds;
    }

    /**
     * Drops the cached drawable references before the base finalizer runs.
     */
    @Override
    protected void finalize() throws Throwable {
        mDrawableRight = null;
        mDrawableBottom = null;
        mDrawableLeft = null;
        mDrawableTop = null;

        super.finalize();
    }

    /**
     * The listener may be null; taps are then routed as described, but nobody is notified.
     */
    public void setDrawableClickListener(DrawableClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Identifies which of the four cached drawables was tapped.
     */
    public enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    public interface DrawableClickListener {

        void onClick(DrawablePosition target);
    }
}
