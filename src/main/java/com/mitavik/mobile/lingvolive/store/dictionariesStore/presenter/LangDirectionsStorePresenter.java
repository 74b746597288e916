/*
 * Presents the store's list of language directions, marks each direction with whether it is partly
 * downloaded, and lets the user open or download a direction. onCreate creates the directions
 * manager and, when offline access is held, attaches a shop-state listener that refreshes the
 * adapter. For this reason, loadDirections depends on onCreate having run first. Loaded lists pass
 * through mergeWithExistance before the view receives them. Errors, empty results and an
 * uninitialized engine each map to their own view error. onDestroy detaches the listener and
 * destroys the manager.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.presenter;

import android.app.PendingIntent;
import android.os.Bundle;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.engine.shop.installer.Installer;
import com.mitavik.mobile.lingvolive.engine.shop.model.ShopManagerImpl;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager.DictionaryExistanceManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager.LangDirectionsManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreView;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionItemViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionListViewModel;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class LangDirectionsStorePresenter extends Presenter<LangDirectionsStoreView> {
	private static final String TAG = LangDirectionsStorePresenter.class.getSimpleName();
	private LangDirectionsManager mLangDirectionsManager;
	private LDirectionListViewModel mDirectionsModel;
	/**
	 * The parameter shadows the field. An empty list returns before the field is set, so if no
	 * non-empty list arrives, the field stays null and onCompleted reports no data.
	 */
	private Action1<LDirectionListViewModel> onNextAction = (LDirectionListViewModel mDirectionsModel) -> {
		Logger.i(TAG, "onNext");
		LangDirectionsStoreView view = getView();
		if (view != null) {
			if (mDirectionsModel.getDirectionItemList().size() == 0) {
				return;
			}
			this.mDirectionsModel = mDirectionsModel;
			view.hideLoading();
			view.setData(mDirectionsModel);
			view.showContent();
		}
	};
	private Action1<Throwable> onErrorAction = (e) -> {
		LangDirectionsStoreView view = getView();
		if (view != null) {
			if (RetrofitErrorHelper.isConnectionLost(e)) {
				view.showError(LangDirectionsStoreView.LangDirectionsStoreError.LOAD_DIRECTIONS_NO_CONNECTION);
			} else {
				view.showError(LangDirectionsStoreView.LangDirectionsStoreError.GENERAL);
			}
		}
	};
	/**
	 * Reaching completion with no stored model means that every emitted list was empty, or that
	 * nothing was emitted at all.
	 */
	private Action0 onCompleted = () -> {
		LangDirectionsStoreView view = getView();
		if (view != null) {
			if (mDirectionsModel == null) {
				view.showError(LangDirectionsStoreView.LangDirectionsStoreError.LOAD_DIRECTIONS_NO_DATA);
			}
		}
	};

	/**
	 * Only redraws the list adapter; it does not reload directions.
	 */
	private final StateManager.OnInvalidationListener mInvalidationListener = () -> {
		LangDirectionsStoreView view = getView();
		if(view != null)
			view.refreshAdapter();
	};
	/**
	 * Built at field initialization with the application context, so it exists before onCreate.
	 */
	private Installer mInstaller = new ShopManagerImpl.InstallerImpl(LingvoLiveApplication.getContext());
	private DictionaryExistanceManager mDictionaryExistanceManager;

	public LangDirectionsStorePresenter() {
		mDictionaryExistanceManager = new DictionaryExistanceManager();
	}

	public void loadDirections() {
		LangDirectionsStoreView view = getView();
		if (view != null) {
			// With offline access held, an engine manager that reports it was initialized but has
			// no engine gets an error shown instead of starting a load.
			if(PremuimBanner.getInstance().hasOfflineAccess() && Lingvo.getEngineManager().getEngine() == null && Lingvo.getEngineManager().wasInitialized()) {
				view.showError(LangDirectionsStoreView.LangDirectionsStoreError.ENGINE_UNINITIALIZED);
			}else{
				view.showLoading();
				mLangDirectionsManager
						.get()
						.flatMap((langDirectionList)->mergeWithExistance(langDirectionList))
						.compose(RxTransformers.applySchedulers())
						.subscribe(
								onNextAction,
								onErrorAction,
								onCompleted);
			}

		}

	}

	/**
	 * Computes every flag from the domain items first, keyed by id, then maps the list and looks
	 * each view model up by the same id; fromCallable delays this work until subscription.
	 */
	private Observable<LDirectionListViewModel> mergeWithExistance(LDirectionList list) {
		return Observable.fromCallable(() -> {
			Map<String, Boolean> isPartiallyDownloadedMap = new HashMap<>();
			List<LDirectionItem> directionItemList = list.getDirectionItemList();
			// If two items share an id, the later item's flag replaces the earlier one in the map.
			for (int i = 0; i < directionItemList.size(); i++) {
				isPartiallyDownloadedMap.put(
						directionItemList.get(i).getId(),
						mDictionaryExistanceManager.isHalfDownloadedInstant(directionItemList.get(i)));
			}
			LDirectionListViewModel model = DataMapper.map(list);
			for (LDirectionItemViewModel itemViewModel :
					model.getDirectionItemList()) {
				Boolean isPartiallyDownloaded = isPartiallyDownloadedMap.get(itemViewModel.getId());
				itemViewModel.setPartiallyDownloaded(isPartiallyDownloaded);
			}
			return model;
		});

	}

	public void selectItem(String idValue) {
		if (getView() != null) {
			getView().navigateDictionariesActivity(idValue);
		}
	}

	public void downloadDirection(String id, PendingIntent pendingIntent) {
		// Hands the id and pending intent to the installer; the view is not updated here.
		mInstaller.installPackage(id, pendingIntent);
	}

	@Override
	public void onDestroy() {
		if (PremuimBanner.getInstance().hasOfflineAccess()) {
			Lingvo.getShopManager().getStateManager().detachInvalidationListener(mInvalidationListener);
		}
		// Throws if onCreate never ran, since the manager is created only there.
		mLangDirectionsManager.destroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
		// The manager is created here rather than in the constructor, so it must exist before
		// loadDirections or onDestroy use it.
		mLangDirectionsManager = new LangDirectionsManager();
		if (PremuimBanner.getInstance().hasOfflineAccess()) {
			Lingvo.getShopManager().getStateManager().attachInvalidationListener(mInvalidationListener);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
