/*
 * Wraps the LCE fragment's content in a pull-to-refresh layout. Setup finds that layout and
 * registers the fragment as its listener, and a pull calls loadData. The loading hooks keep the
 * two indicators apart: showLoading stays out of the way while the pull spinner turns, and
 * hideLoading always stops the spinner.
 */
package com.solrelia.rxmvpandroid.core.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solrelia.rxmvpandroid.core.R;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

/**
 * LCE fragment whose content sits in a SwipeRefreshLayout. A pull reloads the data; while the
 * pull spinner turns, loading shows no progress view over the content.
 */
public abstract class AbsLceRefreshFragment<C extends HasPresenter,
        M extends EmptyViewModel,
        E,
        V extends LceView<M, E>>
        extends AbsLceFragment<C, M, E, V>
        implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipe;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lce_refresh;
    }

    @Override
    protected void preSetupViews(android.view.View view) {
        super.preSetupViews(view);
        // Runs after super.preSetupViews and before any showLoading or hideLoading call, since
        // both of those use swipe.
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.fragment_tutor_list_swipe_refresh_layout);
        swipe.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void showLoading() {
        if (!swipe.isRefreshing()) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        swipe.setRefreshing(false);
    }
}
