/*
 * Dagger factory for the error helper. get pulls a Gson from its provider and calls
 * provideErrorHelper, failing with NullPointerException if that returns null. The factory caches
 * nothing itself; the component wraps it in DoubleCheck.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncTutorModule_ProvideErrorHelperFactory
    implements Factory<LingvoLiveApiErrorHelper> {
  private final SyncTutorModule module;

  private final Provider<Gson> gsonProvider;

  public SyncTutorModule_ProvideErrorHelperFactory(
      SyncTutorModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LingvoLiveApiErrorHelper get() {
    // Every get builds a new helper; only the wrapping DoubleCheck makes it one per component.
    return Preconditions.checkNotNull(
        module.provideErrorHelper(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveApiErrorHelper> create(
      SyncTutorModule module, Provider<Gson> gsonProvider) {
    return new SyncTutorModule_ProvideErrorHelperFactory(module, gsonProvider);
  }
}
