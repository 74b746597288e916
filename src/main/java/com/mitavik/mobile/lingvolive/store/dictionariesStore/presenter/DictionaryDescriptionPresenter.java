/*
 * Loads the description of one dictionary by id, maps it to a view model and shows it, with a
 * loading indicator around the request. A failure shows a no-connection error when the connection
 * was lost, and a general error otherwise. If the request completes without delivering a
 * description, a general error is shown as well. onDestroy releases the manager.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.presenter;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager.DictionaryDescriptionManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.description.DictionaryInfoView;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDictionaryDescriptionViewModel;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import rx.functions.Action1;

public class DictionaryDescriptionPresenter extends Presenter<DictionaryInfoView> {
	private static final String TAG = DictionaryDescriptionPresenter.class.getSimpleName();
	DictionaryDescriptionManager mManager;
	private LDictionaryDescriptionViewModel mDescription;
	/**
	 * Shared error handler that tells a lost connection apart from every other failure.
	 */
	private Action1<Throwable> onErrorAction = (e) -> {
		DictionaryInfoView view = getView();
		if (view != null) {
			if (RetrofitErrorHelper.isConnectionLost(e)) {
				view.showError(DictionaryInfoView.DictionaryInfoError.LOAD_DESCRIPIOTN_NO_CONNECTION);
			} else {
				view.showError(DictionaryInfoView.DictionaryInfoError.GENERAL);
			}
		}
	};

	public DictionaryDescriptionPresenter() {
		mManager = new DictionaryDescriptionManager();
	}

	public void loadDescription(String dictionaryId) {
		mManager.get(dictionaryId)
				.compose(RxTransformers
						.applySchedulers())
				.compose(
						RxTransformers
								.applyOpBeforeAndAfter(() -> {
									DictionaryInfoView view = getView();
									if (view != null) {
										view.showLoading();
									}
								}, () -> {
									DictionaryInfoView view = getView();
									if (view != null) {
										view.hideLoading();
									}
								}))
				.subscribe(
						(LDictionaryDescription description) -> {
							Logger.i(TAG, "onNext");
							DictionaryInfoView view = getView();
							if (view != null) {
								// The description is stored only while a view is attached;
								// completion uses this field to tell whether anything arrived.
								LDictionaryDescriptionViewModel model = DataMapper.map(description);
								mDescription = model;
								view.hideLoading();
								view.setData(model);
								view.showContent();
							}

						},
						onErrorAction,
						() -> {
							// Covers a stream that completes with no item, for example an empty
							// result, so the screen does not stay blank.
							if (mDescription == null) {
								DictionaryInfoView view = getView();
								if (view != null) {
									view.showError(DictionaryInfoView.DictionaryInfoError.GENERAL);
								}
							}
						});
	}


	@Override
	public void onDestroy() {
		mManager.destroy();
	}
}
