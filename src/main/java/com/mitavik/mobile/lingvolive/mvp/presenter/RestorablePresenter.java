/*
 * Presenter that can be handed a previously saved view model to restore.
 */
package com.mitavik.mobile.lingvolive.mvp.presenter;

public interface RestorablePresenter<M> extends com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter<M> {

	void restoreViewModel(M viewModel);
}
