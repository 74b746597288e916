/*
 * Extends SelfRestorableLceCommunicationBus with a SerializableViewNavigationResolver built over
 * the same view state. attachView and detachView keep the resolver's view in step with the bus's
 * own, and presenters reach the resolver through getNavigationResolver.
 */
package com.solrelia.rxmvpandroid.core.proxy;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.LceViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.NavigationViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.SelfRestorableViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.SerializableViewNavigationResolver;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

import java.io.Serializable;

/**
 * Adds navigation to the self-restorable bus: navigation runs on the attached view, or is queued
 * in the view state (and stored with it) until a view attaches.
 */
public abstract class SelfRestorableNavigationLceCommunicationBus<D extends EmptyViewModel,
        E,
        V extends LceView<D, E>,
        P extends Presenter<V>,
        VS extends LceViewState<D, E, V> & SelfRestorableViewState & NavigationViewState<V, Serializable>>
        extends SelfRestorableLceCommunicationBus<D, E, V, P, VS> {

    private final SerializableViewNavigationResolver<V> navigationResolver;

    public SelfRestorableNavigationLceCommunicationBus(P presenter, VS viewState) {
        super(presenter, viewState);
        // One resolver per bus, created with the bus and kept for its whole life; the view state
        // passed to the bus is also its queue.
        navigationResolver = new SerializableViewNavigationResolver<>(viewState);
    }

    /**
     * The resolver gets the view first, so navigation replayed by the view state and navigation
     * issued meanwhile both reach it.
     */
    @Override
    public void attachView(V view) {
        navigationResolver.attachView(view);
        super.attachView(view);
    }

    @Override
    public void detachView() {
        // Detaching follows the same order as attaching: the resolver drops the view first, then
        // the bus.
        navigationResolver.detachView();
        super.detachView();
    }

    public SerializableViewNavigationResolver<V> getNavigationResolver() {
        return navigationResolver;
    }
}
