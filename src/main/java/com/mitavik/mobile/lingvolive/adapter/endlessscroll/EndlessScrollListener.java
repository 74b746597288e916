/*
 * Feeds ListView scroll events into the shared endless-scroll logic and hides the keyboard
 * whenever scrolling leaves the idle state.
 */
package com.mitavik.mobile.lingvolive.adapter.endlessscroll;

import android.widget.AbsListView;
import android.widget.ListView;

import com.mitavik.mobile.lingvolive.utils.ViewUtils;

public class EndlessScrollListener extends AbstractEndlessScrollRecycleViewListener implements AbsListView.OnScrollListener{

    public EndlessScrollListener(OnNextPageListener onNextPageListener) {
        super(onNextPageListener);
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // The view must be a ListView, or the cast throws ClassCastException; its footer view
        // count is removed from the totals.
        super.onScroll(first, visible, total, ((ListView) view).getFooterViewsCount());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // hide the keyboard when scrolling
            ViewUtils.hideKeyboard(view);
        }
    }
}
