/*
 * Adds pull-to-refresh to the LCE screen by using a layout with a SwipeRefreshLayout, which
 * setupViews finds by id after the base has set up its views. The pull gesture and the presenter's
 * showLoading and hideLoading are coordinated through the layout's refreshing flag. The presenter
 * can also switch the gesture on or off.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.LceRefreshView;
import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.solrelia.rxmvpandroid.core.R;

/**
 * LCE fragment whose content sits in a SwipeRefreshLayout. With the standard swipe a pull reloads
 * the data and the spinner turns until loading ends; otherwise the subclass handles the pull in
 * onRefresh and the spinner stops at once. While the spinner turns no progress view is shown.
 */
public abstract class LceRefreshFragment<C extends HasPresenter, M, E extends Enum<E>, V extends LceView<M, E>>
        extends LceFragment<C, M, E, V>
        implements LceRefreshView<M, E>, SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_lce_refresh;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_tutor_list_swipe_refresh_layout);
        // Registered only after the base setup, so no pull reaches onRefresh before the retry
        // buttons and progress are ready.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    protected boolean isStandardSwipe() {
        return true;
    }

    @Override
    public void onRefresh() {
        if (isStandardSwipe()) {
            loadData();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        // During a pull the swipe spinner already shows, so the progress view and its covering
        // container are skipped.
        if (!swipeRefreshLayout.isRefreshing()) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner too, however loading began.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void enablePullToRefresh() {
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void disablePullToRefresh() {
        swipeRefreshLayout.setEnabled(false);
    }
}
