/*
 * Shop facade that ties package state, licensing and installation to one context. The constructor
 * builds the installer, a Realm-backed state manager, a license manager, a package cache, a
 * main-looper observable and a single-thread executor, then registers an observer with the state
 * manager. release shuts down the executor and unregisters the observer. Both invalidate methods
 * load local language directions on IO schedulers and pass them to the shared StateCache.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;

import com.mitavik.mobile.lingvolive.engine.licensing.LicenseManager;
import com.mitavik.mobile.lingvolive.engine.licensing.LicenseManagerImpl;
import com.mitavik.mobile.lingvolive.engine.shop.installer.Installer;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallerService;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateCache;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateObserver;
import com.mitavik.mobile.lingvolive.engine.utils.AsyncTaskObservable;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.extension.RealmStateManagerImpl;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalLangDirectionsInteractor;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopManagerImpl implements ShopManager {

	private static final String TAG = "ShopManagerImpl";

	private List<Package> _availableSalePackages = Collections.emptyList();
	private final String _productListId;

	private final Context _context;

	private final PackageCollectionCache _packageCollectionCache;
	private final ExecutorService _executor;

	private final RealmStateManagerImpl _stateAggregator;

	private final LicenseManagerImpl _licenseManager;

	private final AsyncTaskObservable<PackageCollection> _packageCollectionObservable;
	private final InstallerImpl _installer;

	private final StateObserver _stateObserver = new StateObserver() {
		@Override
		public void onStateChanged() {
		}
	};


	public ShopManagerImpl(Context context, String productListId) {
		_context = context;
		_installer = new InstallerImpl(context);
		_stateAggregator = new RealmStateManagerImpl(context);

		_licenseManager = new LicenseManagerImpl(context);
		_productListId = productListId;
		_packageCollectionCache = new PackageCollectionCache(context);
		_packageCollectionObservable = new AsyncTaskObservable<PackageCollection>(new Handler(context.getMainLooper()));
		// One worker thread, so submitted tasks run one at a time in submission order.
		_executor = Executors.newSingleThreadExecutor();

		// The anonymous observer holds a reference to this instance, so the state manager keeps it
		// reachable until release unregisters it.
		_stateAggregator.registerStateObserver(_stateObserver);
	}

	@Override
	public StateManager getStateManager() {
		return _stateAggregator;
	}

	public LicenseManager getLicenseManager() {
		return _licenseManager;
	}

	@Override
	public void invalidateAllStates() {
		Logger.v(TAG, "invalidateAllStates()");
		// Returns at once; StateCache is updated later, once the directions load. A load error is
		// only logged, and no states are touched.
		new GetLocalLangDirectionsInteractor()
				.get()
				.compose(RxTransformers.applyIoSchedulers())
				.subscribe(directions -> {
					StateCache.getInstance().invalidateAllStates(directions);
				}, e -> {
					Logger.w(TAG, "Failed to load package collection from cache");
				});

	}
	public void invalidateFileStates() {
		Logger.v(TAG, "invalidateFileStates()");
		// Same flow as invalidateAllStates, but StateCache refreshes only file states.
		new GetLocalLangDirectionsInteractor()
				.get()
				.compose(RxTransformers.applyIoSchedulers())
				.subscribe(directions -> {
					StateCache.getInstance().invalidateFileStates(directions);
				}, e -> {
					Logger.w(TAG, "Failed to load package collection from cache");
				});
	}
	public void release() {
		// shutdown lets already-queued tasks finish while refusing new ones.
		_executor.shutdown();

		_stateAggregator.unregisterStateObserver(_stateObserver);
	}

	/**
	 * Installer that forwards each request to InstallerService's static starter, using the context
	 * given at construction.
	 */
	public static class InstallerImpl implements Installer {

		private final Context _context;

		public InstallerImpl(Context context) {
			_context = context;
		}

		@Override
		public void installPackage(String packageId, PendingIntent notificationIntent) {
			InstallerService.installPackage(_context, packageId, notificationIntent);
		}
	}
}
