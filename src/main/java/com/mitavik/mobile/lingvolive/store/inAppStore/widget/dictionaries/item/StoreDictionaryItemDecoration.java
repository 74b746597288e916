/*
 * Sets the horizontal gaps between dictionary cards. Every item gets a right gap of one grid step.
 * The first item also gets the store's horizontal padding on the left when the list holds more
 * than three items.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.item;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

public class StoreDictionaryItemDecoration extends RecyclerView.ItemDecoration {

    private int mLeftMargin;
    private int mSpacing;

    public StoreDictionaryItemDecoration(Context context) {
        mLeftMargin = ((int) context.getResources().getDimension(R.dimen.store_horizontal_padding));
        mSpacing = ((int) context.getResources().getDimension(R.dimen.grid_size));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {

        // With four items, position 0 gets left set to mLeftMargin; with three items, no item gets
        // a left offset. A detached view reports NO_POSITION, which never matches 0.
        if (recyclerView.getChildAdapterPosition(view) == 0 && recyclerView.getAdapter().getItemCount() > 3) {
            handleFirstItemDecoration(outRect);
        }
        outRect.right = mSpacing;
    }

    private void handleFirstItemDecoration(Rect outBounds) {
        outBounds.left = mLeftMargin;
    }
}
