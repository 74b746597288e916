/*
 * Dagger factory for the Retrofit SyncTutorApi. get takes the sync Gson, the interceptor list and
 * the OkHttp provider from their providers, passes them to provideSyncTutorApi and rejects a null
 * result. The factory has no cache of its own; the component wraps it in DoubleCheck, so the
 * Retrofit setup runs once per component.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class SyncTutorModule_ProvideSyncTutorApiFactory implements Factory<SyncTutorApi> {
  private final SyncTutorModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  private final Provider<OkHttpProvider> okHttpProvider;

  public SyncTutorModule_ProvideSyncTutorApiFactory(
      SyncTutorModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public SyncTutorApi get() {
    // All three inputs are fetched before the call, so the first get also builds the sync Gson,
    // the interceptor list and the OkHttp provider if they are not cached yet.
    return Preconditions.checkNotNull(
        module.provideSyncTutorApi(
            gsonProvider.get(), interceptorsProvider.get(), okHttpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncTutorApi> create(
      SyncTutorModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    return new SyncTutorModule_ProvideSyncTutorApiFactory(
        module, gsonProvider, interceptorsProvider, okHttpProvider);
  }
}
