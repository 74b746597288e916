/*
 * Routes navigation actions to the attached view. When no view is attached, it routes them to the
 * navigation view state instead, so actions issued between detach and attach are queued rather
 * than dropped.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.base;

import com.solrelia.rxmvpandroid.core.utils.lambda.Action1;
import com.solrelia.rxmvpandroid.core.utils.lambda.Action2;

public abstract class ViewNavigationResolver<V, T> {

    private V view;
    private final NavigationViewState<V, T> viewState;


    public ViewNavigationResolver(NavigationViewState<V, T> viewState) {
        this.viewState = viewState;
    }

    /**
     * Only stores the reference; queued actions are not run here.
     */
    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * With no view attached, the action and its data go into the view state's pending queue;
     * otherwise the action runs at once on the current view.
     */
    public <S extends T> void resolveNavigation(Action2<V, S> action, S data) {
        if (view == null) {
            viewState.addToPending(action, data);
        } else {
            action.invoke(view, data);
        }
    }

    public void resolveNavigation(Action1<V> action) {
        if (view == null) {
            viewState.addToPending(action);
        } else {
            action.apply(view);
        }
    }

}
