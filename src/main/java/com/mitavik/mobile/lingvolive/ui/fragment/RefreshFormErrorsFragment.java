/*
 * Adds swipe-to-refresh on top of the FormErrorsFragment state screens. Each state method calls
 * its parent and then sets whether swiping is allowed: only the list state enables it, while
 * progress, empty, load error and connection error disable it. A swipe retries through
 * onClickRetryButton when the network is up. Otherwise it shows the connection error after 500 ms
 * and leaves swiping enabled, so the user can pull again. If the layout has no
 * R.id.containerSwipe, the refresh handling does nothing.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ThreadPool;

public abstract class RefreshFormErrorsFragment extends FormErrorsFragment
        implements SwipeRefreshLayout.OnRefreshListener   {

    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        setupRefresh(rootView);
    }

    protected void setupRefresh(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.containerSwipe);
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            // Set explicitly so the spinner stays visible until onStopRefreshingInUIThread or the
            // delayed connection error turns it off.
            swipeRefreshLayout.setRefreshing(true);
            if (NetworkConnectivity.isConnected(activity))
                onClickRetryButton();
            else
                showErrorConnectionSwipeEnabled();
        }
    }

    protected void onStopRefreshingInUIThread() {
        ThreadPool.checkOnMainThread();
        // Only a running spinner is stopped, so calling this while idle changes nothing.
        if (swipeRefreshLayout != null && activity != null &&
                swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.requestLayout();
        }
    }

    protected void enabledRefreshingInUIThread(boolean enable) {
        ThreadPool.checkOnMainThread();
        if (swipeRefreshLayout != null && activity != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    @Override
    protected void showProgressInUIThread() {
        super.showProgressInUIThread();
        enabledRefreshingInUIThread(false);
    }

    @Override
    protected void showListInUIThread() {
        super.showListInUIThread();
        enabledRefreshingInUIThread(true);
    }

    @Override
    protected void showEmptyInUIThread() {
        super.showEmptyInUIThread();
        enabledRefreshingInUIThread(false);
    }

    @Override
    protected void showErrorLoadedInUIThread() {
        super.showErrorLoadedInUIThread();
        enabledRefreshingInUIThread(false);
    }

    @Override
    protected void showErrorConnectionInUIThread() {
        super.showErrorConnectionInUIThread();
        enabledRefreshingInUIThread(false);
    }

    protected void showErrorConnectionSwipeEnabled() {
        if (swipeRefreshLayout != null && activity != null) {
            // Show the connection error after a short delay, keeping swipe enabled
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showErrorConnectionInUIThread();
                    enabledRefreshingInUIThread(true);
                    onStopRefreshingInUIThread();
                }
            }, 500);
        }
    }

}
