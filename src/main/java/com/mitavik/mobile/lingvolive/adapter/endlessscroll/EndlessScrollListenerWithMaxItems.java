/*
 * ListView endless-scroll listener that ignores scroll events until the total row count reaches
 * the given maximum.
 */
package com.mitavik.mobile.lingvolive.adapter.endlessscroll;

import android.widget.AbsListView;

public class EndlessScrollListenerWithMaxItems extends EndlessScrollListener {
    private int mMaxItemsPerPage;

    public EndlessScrollListenerWithMaxItems(OnNextPageListener onNextPageListener, int maxItems) {
        super(onNextPageListener);
        mMaxItemsPerPage = maxItems;
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visible, int total) {
        // Example: with maxItems 20 and 12 rows, paging state is left unchanged and no request is
        // made.
        if (total >= mMaxItemsPerPage) {
            super.onScroll(absListView, first, visible, total);
        }
    }
}
