/*
 * Factory that calls provideOkHttpProvider on each get and rejects a null result with
 * NullPointerException; caching comes from the component's DoubleCheck wrapper.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncTutorModule_ProvideOkHttpProviderFactory implements Factory<OkHttpProvider> {
  private final SyncTutorModule module;

  public SyncTutorModule_ProvideOkHttpProviderFactory(SyncTutorModule module) {
    this.module = module;
  }

  @Override
  public OkHttpProvider get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpProvider> create(SyncTutorModule module) {
    return new SyncTutorModule_ProvideOkHttpProviderFactory(module);
  }
}
