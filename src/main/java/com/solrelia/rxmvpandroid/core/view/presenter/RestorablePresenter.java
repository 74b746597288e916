/*
 * Declares one callback that receives a view model of type M.
 */
package com.solrelia.rxmvpandroid.core.view.presenter;

/**
 * Presenter that takes back the view model restored from a saved view state.
 */
public interface RestorablePresenter<M> {

    void restoreViewModel(M viewModel);
}
