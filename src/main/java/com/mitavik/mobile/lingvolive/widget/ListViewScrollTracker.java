/*
 * Tracks how far an AbsListView has scrolled. It caches each item's height the first time the item
 * is seen and sums the heights of the items above the first visible one. A second map records item
 * tops for rows wrapped by the sticky-headers library, exposed through getListPositions.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;

import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * Вычисляет суммарную высоту прокрученных элементов.
 */
public class ListViewScrollTracker {

    private AbsListView mListView;

    private SparseIntArray mPositions;
    private SparseIntArray mPositions2;


    public ListViewScrollTracker(AbsListView absListView) {
        this.mListView = absListView;
        this.mPositions = new SparseIntArray();
        this.mPositions2 = new SparseIntArray();
    }

    /**
     * @param firstVisibleItem    firstVisibleItem
     * @param visibleItems        visibleItems
     * @param firstVisibleItemTop firstVisibleItemTop
     */
    public void calculateIncrementalOffset(int firstVisibleItem, int visibleItems, int firstVisibleItemTop) {
        // Child index i is stored under position firstVisibleItem + i - 1, one before the child's
        // own position. With firstVisibleItem 0 the first child maps to -1 and is skipped.
        for (int i = 0; i < visibleItems; i++) {
            int listItem = firstVisibleItem + i - 1;
            if (listItem < 0) {
                continue;
            }
            View child = mListView.getChildAt(i);
            if (child instanceof WrapperView) {
                WrapperView listItemView = (WrapperView) child;
                View divider = listItemView.getItem();
                // Only WrapperView rows are recorded. The stored top adds the inner item's offset
                // within its wrapper and firstVisibleItemTop.
                int top = child.getTop() + divider.getTop();
                mPositions.put(listItem, top + firstVisibleItemTop);
            }
        }
    }

    /**
     * Caches the heights of the visible items and sums the cached heights of the items above them.
     *
     * @param firstVisibleItem firstVisibleItem
     * @param visibleItems     visibleItems
     * @return scroll offset
     */
    public int calculateScrollY(int firstVisibleItem, int visibleItems) {
        int i = 0;
        while (i < visibleItems) {
            int itemPos = firstVisibleItem + i;
            // The minimum int value marks a position whose height is not cached yet. Once stored,
            // a height is never refreshed.
            int scrollPos = mPositions2.get(itemPos, -2147483648);
            if (scrollPos == -2147483648) {
                mPositions2.put(itemPos, mListView.getChildAt(i).getHeight());
            }
            i++;
        }
        i = 0;
        // Example: items 0 to 2 cached at 100 px each, with item 3 first visible and its top at
        // -30, gives 300 + 30 = 330. Positions never seen count as 0.
        for (int position = 0; position < firstVisibleItem; position++) {
            i += mPositions2.get(position, 0);
        }
        if (visibleItems > 0) {
            return i - mListView.getChildAt(0).getTop();
        }
        return i;
    }

    /**
     * Returns the live map, which later calls keep updating.
     */
    public SparseIntArray getListPositions() {
        return mPositions;
    }
}
