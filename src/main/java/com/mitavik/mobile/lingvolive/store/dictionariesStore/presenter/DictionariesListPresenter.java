/*
 * Presents the dictionaries of one language direction and lets the user delete that direction.
 * onCreate reads the direction id, and both loadDictionaries and deleteDirection use it to fetch
 * the local direction. Loading maps the direction to a view model, asks whether it is only partly
 * downloaded, and pushes the result to the view. The view model is cached between loads and is
 * reused after a deletion to redraw the list. When offline access is held, a shop-state
 * invalidation listener is attached in the constructor; onDestroy detaches it and cancels tracked
 * subscriptions.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.DeleteDictionariesInteractor;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalLangDirectionInteractor;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager.DictionaryExistanceManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list.DictionariesListView;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionItemViewModel;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DictionariesListPresenter extends Presenter<DictionariesListView> {
	private static final String TAG = DictionariesListPresenter.class.getSimpleName();
	private GetLocalLangDirectionInteractor mGetLocalDirectionInteractor;
	private DeleteDictionariesInteractor mDeleteDirection;
	private DictionaryExistanceManager mDictionaryExistanceManager;
	private String mDirectionItemId;
	private CompositeSubscription mSubscriptions;
	private LDirectionItemViewModel mDirectionItemViewModel;
	/**
	 * Tells the view to refresh its state whenever the shop state manager signals invalidation;
	 * the view may already be detached, hence the null check.
	 */
	private final StateManager.OnInvalidationListener mInvalidationListener = () -> {
		DictionariesListView view = getView();
		if (view != null) {
			view.updateState();
		}
	};

	public DictionariesListPresenter() {
		mGetLocalDirectionInteractor = new GetLocalLangDirectionInteractor();
		mDeleteDirection = new DeleteDictionariesInteractor();
		mSubscriptions = new CompositeSubscription();
		mDictionaryExistanceManager = new DictionaryExistanceManager();
		// onDestroy detaches only under this same condition, so attach and detach stay paired as
		// long as offline access does not change in between.
		if (PremuimBanner.getInstance().hasOfflineAccess()) {
			Lingvo.getShopManager().getStateManager().attachInvalidationListener(mInvalidationListener);
		}
	}

	public void loadDictionaries() {
		// A model cached by an earlier load is shown at once, so the screen is not empty while the
		// fresh load runs.
		if (mDirectionItemViewModel != null) {
			DictionariesListView view = getView();
			if (view != null) {
				view.setData(mDirectionItemViewModel);
			}
		}
		// The cache is cleared before reloading; the flatMap below assigns the new model before
		// the subscriber reads it to set the partial flag.
		mDirectionItemViewModel = null;
		mGetLocalDirectionInteractor
				.get(mDirectionItemId)
				.compose(RxTransformers.applySchedulers())
				.flatMap(directionItem -> {
							// The model is built before the partial-download check, so the boolean
							// that arrives in onNext has a model to attach to.
							mDirectionItemViewModel = DataMapper.map(directionItem);
							return mDictionaryExistanceManager.isHalfDownloaded(directionItem);

						}
				)
				.subscribe(
						isPartiallyDownloaded -> {
							mDirectionItemViewModel.setPartiallyDownloaded(isPartiallyDownloaded);
							DictionariesListView view = getView();
							if (view != null) {
								view.setData(mDirectionItemViewModel);
								view.showContent();
							}
						},
						e -> Logger.i(TAG, "onError"),
						() -> Logger.i(TAG, "onCompleted"));
	}

	public void selectItem(String id, String name) {
		if (getView() != null) {
			getView().navigateDictionaryInfoActivity(id, name);
		}
	}

	public void deleteDirection() {
		DictionariesListView view = getView();
		if (view != null) {
			// The flag observable is filtered to true values only, so for a fully downloaded
			// direction the chain becomes empty and switchIfEmpty falls through to deleting the
			// whole direction; in the other branch, the direction is fetched again because the
			// filter passes on only a boolean.
			view.showLoading();
			// A partially downloaded direction only has its dictionaries removed; otherwise the whole direction is deleted
			Subscription subscription = mGetLocalDirectionInteractor
					.get(mDirectionItemId)
					.flatMap(mDictionaryExistanceManager::isHalfDownloaded)
					.filter(isHalfDownloaded -> isHalfDownloaded)
					.flatMap((halfDownloaded) ->
									mGetLocalDirectionInteractor.get(mDirectionItemId)
					)
					.flatMap(directionItem ->
									mDictionaryExistanceManager.removeDictionaries(directionItem)
					)
					.switchIfEmpty(
							mDeleteDirection.delete(mDirectionItemId)
					)
					.compose(RxTransformers.applySchedulers())
					.subscribe(
							s -> {
							},
							error -> {
								DictionariesListView view1 = getView();
								if (view1 != null) {
									view1.hideLoading();
									view1.showError(DictionariesListView.DictionariesStoreError.DIRECTION_DELETE_ERROR);
								}
							},
							() -> {
								// On success, the cached model is marked as no longer partial and
								// shown again; if no model is cached yet, only the state is
								// refreshed.
								DictionariesListView view1 = getView();
								if (view1 != null) {
									view1.hideLoading();
									if(mDirectionItemViewModel != null){
										mDirectionItemViewModel.setPartiallyDownloaded(false);
										view1.setData(mDirectionItemViewModel);
										view1.showContent();
									}
									view1.updateState();
								}
							}
					);
			// Tracked so that onDestroy can cancel a deletion still in flight.
			mSubscriptions.add(subscription);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		// The id saved under this key drives every later fetch and delete, so onCreate must run
		// before loadDictionaries or deleteDirection.
		mDirectionItemId = savedInstanceState.getString("DIRECTION_ITEM_ID_KEY");
	}

	@Override
	public void onDestroy() {
		if (PremuimBanner.getInstance().hasOfflineAccess()) {
			Lingvo.getShopManager().getStateManager().detachInvalidationListener(mInvalidationListener);
		}
		mSubscriptions.unsubscribe();
	}
}
