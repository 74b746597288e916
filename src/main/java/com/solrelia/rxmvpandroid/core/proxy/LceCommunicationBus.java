/*
 * Proxies between a presenter and a view that may be absent. Each LceView call first updates the
 * view state, then reaches the current view if one is attached. attachView stores the view and
 * replays the state onto it, and detachView only forgets it. Lifecycle calls (onCreate,
 * onSaveInstanceState, onDestroy) go straight to the wrapped presenter.
 */
package com.solrelia.rxmvpandroid.core.proxy;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.LceViewState;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

/**
 * Sits between the real presenter and the view. The presenter sees the bus as its view for its
 * whole life; every view call is recorded in the view state and passed on to the view while one
 * is attached, and the state is replayed on the next attached view.
 */
public abstract class LceCommunicationBus<D extends EmptyViewModel,
        E,
        V extends LceView<D, E>,
        P extends Presenter<V>,
        VS extends LceViewState<D, E, V>>
        implements Presenter<V>, LceView<D, E> {

    protected final P presenter;
    protected final VS viewState;

    /**
     * Null whenever no view is attached; every forwarding method checks it.
     */
    private V view;

    public LceCommunicationBus(P presenter, VS viewState) {
        this.presenter = presenter;
        this.viewState = viewState;
    }

    /**
     * The bus must implement V; the presenter is attached to it before its onCreate, so it can
     * report state from there.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        presenter.attachView((V) this);
        presenter.onCreate(arguments, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
        // The stored state is replayed at once, so a view that attaches late still shows the last
        // loading, content or error state and the data.
        viewState.apply(view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached from the bus before it is destroyed; the bus's own view field
        // is left as it is.
        presenter.detachView();
        presenter.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    @Nullable
    public V getView() {
        return view;
    }

    @Override
    public void showContent() {
        // Here and in the methods below the state is recorded before forwarding, so the view state
        // stays current even while the view is null.
        viewState.setStateShowContent();
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void showError(E error) {
        viewState.setStateShowError(error, true);
        if (view != null) {
            view.showError(error);
        }
    }

    @Override
    public void setData(D data) {
        viewState.setData(data);
        if (view != null) {
            view.setData(data);
        }
    }

    @Override
    public void loadData() {
        // loadData records nothing in the view state, so a request made while no view is attached
        // is lost.
        if (view != null) {
            view.loadData();
        }
    }

    @Override
    public void showLoading() {
        viewState.setStateShowLoading();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        viewState.setStateHideLoading();
        if (view != null) {
            view.hideLoading();
        }
    }
}
