/*
 * Draws the theme's list divider between neighbouring items of a RecyclerView that uses a
 * LinearLayoutManager. getItemOffsets reserves a gap the size of the drawable before every item
 * except the first, and onDrawOver paints the drawable into that gap. Both call getOrientation,
 * which throws for any other layout manager.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read from the theme in the constructor and may be null, in which case no gap is reserved and
     * nothing is drawn.
     */
    private Drawable mDivider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Resolves android:listDivider against the context's theme and the given attrs; index 0 of
        // the array matches the only attribute requested.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(mDivider == null) {
            return;
        }
        // Position 0 gets no offset, and neither does -1 for a view that has no adapter position.
        // With three items, only items 1 and 2 get a gap above or before them.
        int position = parent.getChildPosition(view);
        if (position < 1) {
            return;
        }
        // Vertical lists reserve the drawable's intrinsic height above the item; horizontal lists
        // reserve its intrinsic width to the left.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = mDivider.getIntrinsicHeight();
        } else {
            outRect.left = mDivider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        // Without a drawable, drawing falls back to the base implementation.
        if(mDivider == null) {
            super.onDrawOver(c, parent);
            return;
        }
        int left, right, top, bottom, size;
        final int orientation = getOrientation(parent);
        final int childCount = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // In a vertical list each divider spans the width inside the RecyclerView's left and
            // right padding.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();

            // The loop starts at child index 1, so the first attached child gets no divider drawn
            // above it, matching the offsets.
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                size = mDivider.getIntrinsicHeight();
                // Example: child top 120, topMargin 0 and intrinsic height 2 give a divider from
                // 118 to 120 across the padded width.
                top = child.getTop() - params.topMargin - size;
                bottom = top + size;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else { //horizontal
            // In a horizontal list each divider spans the height inside the top and bottom
            // padding.
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();

            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                size = mDivider.getIntrinsicWidth();
                // Example: child left 300, leftMargin 0 and intrinsic width 4 give a divider from
                // 296 to 300, which fills the gap reserved by getItemOffsets.
                left = child.getLeft() - params.leftMargin - size;
                right = left + size;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Returns the LinearLayoutManager's VERTICAL or HORIZONTAL value. It runs on every offset and
     * draw pass, so any other layout manager throws IllegalStateException at the first layout.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
