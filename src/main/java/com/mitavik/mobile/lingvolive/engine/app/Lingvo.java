package com.mitavik.mobile.lingvolive.engine.app;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.engine.shop.model.ShopManager;
import com.mitavik.mobile.lingvolive.log.Logger;

/**
 * Provides global access to shared application objects: the engine manager and the shop manager.
 * Since that class accesses application instance statically it is imperative to call
 * {@link #handleApplicationCreate(LingvoLiveApplication)} to correctly handle lifecycle of application.
 */
public final class Lingvo {

	/**
	 * Null before handleApplicationCreate and after handleApplicationTerminate. The getters below
	 * then throw NullPointerException.
	 */
	private static LingvoLiveApplication _application;

	private Lingvo() {
		// do nothing
	}

	public static EngineManager getEngineManager() {
		// Resolved through the application graph on every call. Nothing is cached here.
		return _application.getGraph().engine().getEngineManager();
	}

	public static ShopManager getShopManager() {
		return _application.getGraph().engine().getShopManager();
	}

	/**
	 * Method should be called from {@link android.app.Application#onCreate()}.
	 * 
	 * @param application the context to be used for application scope object initialization.
	 */
	public static void handleApplicationCreate(final LingvoLiveApplication application) {
		Logger.i("Lingvo", "handleApplicationCreate()");
		_application = application;
	}

	/**
	 * Method should be called from {@link android.app.Application#onTerminate()}.
	 * Method nulls out the reference to the application to prevent leaks.
	 * 
	 * @param application the context passed to {@link #handleApplicationCreate(LingvoLiveApplication)} method.
	 */
	public static void handleApplicationTerminate(final LingvoLiveApplication application) {
		Logger.i("Lingvo", "handleApplicationTerminate()");
		_application = null;
	}
}
