/*
 * Paints a horizontal divider between neighbouring list items and reserves room for it.
 * getItemOffsets pushes every item except the first down by the drawable's height. onDraw paints
 * the drawable into that gap below each visible child except the last, inset by the list padding
 * plus margin on both sides.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

/*
Дивайдер с отступами от краев с обеих сторон.
 */

public class NotificationDivider extends RecyclerView.ItemDecoration {

    /**
     * One drawable is reused and re-bounded for each gap it paints.
     */
    private Drawable divider;
    private int margin;

    public NotificationDivider(@NonNull Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.ic_divider);
        // getDimension gives pixels as a float; the cast drops any fraction.
        margin = (int)context.getResources().getDimension(R.dimen.divider_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first adapter item gets no gap above it, so the list starts flush.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With 16 px side padding, a 24 px margin and a width of 1080, left is 40 and right is
        // 1080 - 16 - 24 = 1040.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;

        int childCount = parent.getChildCount();
        // Stops before the last visible child, so nothing is drawn under it. With zero or one
        // child the loop does not run.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // A child ending at y 200 with no bottom margin and a 2 px drawable gets bounds 200 to
            // 202. That fills the 2 px top offset of the next item.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
