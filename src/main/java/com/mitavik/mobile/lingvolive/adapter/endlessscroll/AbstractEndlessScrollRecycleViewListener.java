/*
 * Compares scroll position with the item count to call onNextPage once when the end is reached,
 * then waits until the count grows before calling it again. Subclasses feed onScroll from their
 * scroll callbacks; lock suppresses all tracking, clear resets the counters, and prev arms a
 * one-time reload the next time the end is reached.
 */
package com.mitavik.mobile.lingvolive.adapter.endlessscroll;

import android.support.annotation.NonNull;

public abstract class AbstractEndlessScrollRecycleViewListener {

    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private final OnNextPageListener mOnNextPageListener;

    private boolean mLock;
    private boolean mIsReloadForward;

    AbstractEndlessScrollRecycleViewListener(@NonNull OnNextPageListener onNextPageListener) {
        this.mOnNextPageListener = onNextPageListener;
    }

    public void clear() {
        previousTotal = 0;
        loading = false;
    }

    public void prev() {
        this.mIsReloadForward = true;
    }

    public void lock() {
        mLock = true;
    }

    public void unlock() {
        mLock = false;
    }

    public void onScroll(int first, int visible, int total, int footerCount) {
        if (mLock) {
            return;
        }
        // Footer rows are removed from both counts so the end test ignores them.
        if (total > 0) {
            total -= footerCount;
        }
        if (visible > 0) {
            visible -= footerCount;
        }
        // After prev, previousTotal is set one below total, so the growth check below clears
        // loading and, with at least 20 rows, a page is requested in this same call.
        if (mIsReloadForward && first + visible == total) {
            mIsReloadForward = false;
            previousTotal = total - 1;
            loading = true;
        }

        // A shrunk data set resets the baseline, so its count is seen as growth.
        if (previousTotal > total) {
            previousTotal = 0;
        }

        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }

        // Example: with 15 rows the end can be reached without any request, since at least 20
        // rows, footers excluded, are needed.
        if (!loading && (first + visible == total) && total >= 20) {
            mOnNextPageListener.onNextPage();
            loading = true;
        }
    }
}
