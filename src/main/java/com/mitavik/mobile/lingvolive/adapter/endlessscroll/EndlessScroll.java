/*
 * Connects a RecyclerView with a LinearLayoutManager to the shared endless-scroll logic. On each
 * scroll it reads the first visible position, the child count, the total item count and whether
 * the adapter shows a footer, and passes them to a private concrete subclass of the abstract
 * listener. It also reports to optional listeners whether position 0 is visible and which way the
 * list moved, and hides the keyboard when scrolling leaves the idle state. clear resets only the
 * paging counters.
 */
package com.mitavik.mobile.lingvolive.adapter.endlessscroll;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mitavik.mobile.lingvolive.adapter.RecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.ui.OnDirectionScrollListener;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

public class EndlessScroll extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLayoutManager;
    private final RecyclerViewAdapter mAdapter;
    private final EndlessScrollRecycleViewListener mEndlessScroll;

    private OnFirstItemListener mOnFirstItemListener;
    private OnDirectionScrollListener mOnDirectionScrollListener;
    /**
     * Never assigned here, so it stays 0 and any nonzero dy counts as scrolling.
     */
    private int mScrollThreshold;

    public EndlessScroll(@NonNull LinearLayoutManager layoutManager, @NonNull RecyclerViewAdapter adapter, @NonNull OnNextPageListener onNextPageListener) {
        this.mLayoutManager = layoutManager;
        this.mAdapter = adapter;
        this.mEndlessScroll = new EndlessScrollRecycleViewListener(onNextPageListener);
    }

    public void setOnFirstItemListener(@NonNull OnFirstItemListener onFirstItemListener) {
        this.mOnFirstItemListener = onFirstItemListener;
    }

    public void setOnDirectionScrollListener(@NonNull OnDirectionScrollListener onDirectionScrollListener) {
        this.mOnDirectionScrollListener = onDirectionScrollListener;
    }
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        // The RecyclerView's attached child count is used as the visible count.
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();
        // A shown footer counts as one row, which the shared logic subtracts from both counts.
        int footerCount = mAdapter.hasFooter() ? 1 : 0;

        // Called on every scroll event, not only on changes, so listeners can receive repeated
        // show or hide calls.
        if (firstVisibleItem == 0) {
            if (mOnFirstItemListener != null) {
                mOnFirstItemListener.onShowFirstItem();
            }
        } else {
            if (mOnFirstItemListener != null) {
                mOnFirstItemListener.onHideFirstItem();
            }
        }

        if (mOnDirectionScrollListener != null) {
            boolean isScrolling = Math.abs(dy) > mScrollThreshold;
            if (isScrolling) {
                // A positive dy is reported as onScrollUp and a negative one as onScrollDown; dy
                // equal to 0 never passes the threshold test.
                if (dy > 0) {
                    mOnDirectionScrollListener.onScrollUp();
                } else {
                    mOnDirectionScrollListener.onScrollDown();
                }
            }
        }
        // Runs after the listener callbacks with the raw counts; the shared logic removes the
        // footer itself.
        mEndlessScroll.onScroll(firstVisibleItem, visibleItemCount, totalItemCount, footerCount);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            // hide the keyboard when scrolling
            ViewUtils.hideKeyboard(recyclerView);
        }
    }

    public void clear() {
        mEndlessScroll.clear();
    }

    /**
     * Empty concrete subclass, because the abstract base cannot be instantiated directly; all
     * behaviour comes from the base.
     */
    private static class EndlessScrollRecycleViewListener extends AbstractEndlessScrollRecycleViewListener {

        EndlessScrollRecycleViewListener(OnNextPageListener onNextPageListener) {
            super(onNextPageListener);
        }
    }
}
