/*
 * Application entry point that sets up app-wide state in onCreate, in a fixed order. It builds the
 * Dagger graph, configures Realm from it, creates the singletons, and wraps the crash handler.
 * Then it injects its own fields and starts sync and push messaging. A static instance gives other
 * code access to the application, its context, the graph and the component, and onTerminate shuts
 * down the injected objects.
 */
package com.mitavik.mobile.lingvolive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.LatAm;
import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivationManager;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.VKAuth;
import com.mitavik.mobile.lingvolive.di.DaggerComponent;
import com.mitavik.mobile.lingvolive.di.DaggerGraph;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.licensing.SecureStorage;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileSettings;
import com.mitavik.mobile.lingvolive.net.image.preset.ImageUrlProvider;
import com.mitavik.mobile.lingvolive.net.serverInfo.ServerDataManager;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.realm.di.TutorSyncMigration;
import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;
import com.mitavik.mobile.lingvolive.utils.ForegroundBackgroundDetector;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;
import com.mitavik.mobile.lingvolive.utils.PathUtils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.security.ProviderInstaller;
import com.onesignal.OneSignal;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

public class LingvoLiveApplication extends MultiDexApplication {

	private static LingvoLiveApplication sInstance;

	/**
	 * Returns null until onCreate has run, so callers reached earlier get no instance.
	 */
	public static LingvoLiveApplication app() {
		return sInstance;
	}

	/**
	 * Throws NullPointerException if called before onCreate sets sInstance.
	 */
	public static Context getContext() {
		return sInstance.getApplicationContext();
	}

	private Graph mGraph;

	private DaggerComponent mDaggerComponent;

	@Inject
	ActivationManager activationManager;

	@Inject
	EngineObservable mEngineObservable;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that app() and getContext() work for the initialisers called below, such as
		// AppEventsLogger.activateApp(app()).
		sInstance = this;

		Lingvo.handleApplicationCreate(sInstance);

		Logger.loadSettings();
		// The graph must exist before the next lines read realmConfiguration from it and before
		// inject further down.
		updateDependenciesGraph();
		// Realm must be initialised before a default configuration can be set and before the first
		// sync below uses it.
		Realm.init(this);
		RealmConfiguration config = getGraph().realmConfiguration();
		Realm.setDefaultConfiguration(config);

        TutorSyncMigration.getInstance(this).makeFirstSync();

        VKAuth.onCreateApplication(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(LingvoLiveApplication.app());

		PathUtils.createInstance(this);

		SecureStorage.createInstance(this);
		AuthData.createInstance();
		ServerDataManager.createInstance();
		Profile.createInstance(this);
		RateUsManager.createInstance(this);

		// Installed after RateUsManager.createInstance because the handler calls
		// RateUsManager.getInstance() when a crash happens.
		setupUncaughtExceptionHandler();

		RateUsManager.getInstance().onColdStart();

		updateSecurityRules();

		ForegroundBackgroundDetector.createInstance();

		LatAm.createInstance(this);
		PremuimBanner.createInstance(this);

		// Fills activationManager and mEngineObservable; until this line both are null, and
		// onTerminate depends on them.
		mGraph.inject(this);

		new ImageUrlProvider(this).calculate();

		getGraph().storeManager().sync();

		OneSignal.startInit(this)
				.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
				.unsubscribeWhenNotificationsAreDisabled(true)
				.init();

		// Push subscription is true only when a profile exists, its settings enable push, and an
		// AuthData instance reports a login; a null profile, null settings or null AuthData each
		// give false.
		Profile profile = Profile.getInstance();
		boolean isSubscribed = false;

		if (profile != null) {
			ProfileSettings settings = profile.getProfileSettings();

			if (settings != null && settings.isPushEnabled()) {
				isSubscribed = true;
			}
		}

		boolean isLogin = false;

		AuthData data = AuthData.getInstance();

		if (data != null) {
			isLogin = data.isLogIn();
		}

		OneSignal.setSubscription(isSubscribed && isLogin);

		InAppDescriptionObservable.updateDescription();
	}

	/**
	 * Failures are logged as warnings and swallowed, so a missing or failed security provider
	 * update does not stop startup.
	 */
	public void updateSecurityRules() {
		try {
			ProviderInstaller.installIfNeeded(getApplicationContext());
		} catch (Exception e) {
			Logger.w("LingvoLiveApplication", e);
		}
	}

	/**
	 * Chains to the handler that was installed before, so a crash is first recorded by
	 * RateUsManager and then handled as it would have been.
	 */
	private void setupUncaughtExceptionHandler() {
		final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
			RateUsManager.getInstance().onCrash();
			defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
		});
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		mEngineObservable.terminate();
		activationManager.onDestroy();
		Lingvo.handleApplicationTerminate(this);
	}

	DaggerGraph.Builder prepareGraph() {
        return new DependencyInjector().prepareGraph(this);
	}

	/**
	 * Rebuilding replaces both the graph and the component; any object that already holds the old
	 * graph keeps using it.
	 */
	public void updateDependenciesGraph() {
		mGraph = prepareGraph()
				.build();
		mDaggerComponent = new DaggerComponent(mGraph);
	}

	@NonNull
	public Graph getGraph() {
		return mGraph;
	}

	@NonNull
	public DaggerComponent getComponent() {
		return mDaggerComponent;
	}
}
