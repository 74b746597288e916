/*
 * Ties the life of a view state that can restore and clean itself to the lifecycle calls of the
 * base communication bus. On create with saved state, it restores the view state and passes the
 * restored data to the presenter if the presenter is a RestorablePresenter. Both steps happen
 * before the base onCreate runs. Without saved state it cleans the view state instead. On destroy
 * it cleans the view state after the base class has finished.
 */
package com.solrelia.rxmvpandroid.core.proxy;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.LceViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.SelfRestorableViewState;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

public abstract class SelfRestorableLceCommunicationBus<D extends EmptyViewModel,
        E,
        V extends LceView<D, E>,
        P extends Presenter<V>,
        VS extends LceViewState<D, E, V> & SelfRestorableViewState>
        extends LceCommunicationBus<D, E, V, P, VS> {

    public SelfRestorableLceCommunicationBus(P presenter, VS viewState) {
        super(presenter, viewState);
    }

    @Override
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            viewState.restore();
            restorePresenterViewModelIfNeeded();
        } else {
            viewState.clean();
        }

        super.onCreate(arguments, savedInstanceState);

    }

    private void restorePresenterViewModelIfNeeded() {

        // Presenters that don't implement RestorablePresenter keep their own model; only the view
        // state is restored.
        if (presenter instanceof RestorablePresenter) {

            ((RestorablePresenter) presenter).restoreViewModel(viewState.getData());

        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        viewState.clean();

    }

}
