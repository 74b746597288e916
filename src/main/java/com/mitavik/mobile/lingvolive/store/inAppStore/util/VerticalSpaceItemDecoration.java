/*
 * Adds top spacing above the first item of a RecyclerView only, and leaves the offsets of every
 * other item unchanged.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mVerticalSpaceHeight;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets the space. A view that is being removed can report
        // RecyclerView.NO_POSITION, and it then gets no offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mVerticalSpaceHeight;
        }
    }
}
