/*
 * Dagger module for app-wide basics, built with the application. It provides the application
 * context, AuthData and Profile as singletons, with Profile made from that context, and a new Gson
 * for each injection.
 */
package com.mitavik.mobile.lingvolive.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LingvoLiveBaseModule {

	private final LingvoLiveApplication mApplication;

	public LingvoLiveBaseModule(LingvoLiveApplication application) {
		mApplication = application;
	}

	@Provides
	@Singleton
	Context provideApplicationContext() {
		return mApplication.getApplicationContext();
	}

	@Provides
	Gson provideGson() {
		return new Gson();
	}

	/**
	 * The app-wide AuthData: the instance the application creates, or a new one if it has not yet.
	 */
	@Provides
	@Singleton
	AuthData provideAuthData() {
		return AuthData.createInstance();
	}

	/**
	 * The Context argument is this module's singleton application context.
	 */
	@Provides
	@Singleton
	Profile provideProfile(Context context) {
		return Profile.createInstance(context);
	}
}
