/*
 * Dagger factory for the getpost_flavor OkHttpProvider; each get() calls the module method again
 * and turns a null result into a NullPointerException.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetPostApiModule_ProvideOkHttpProviderFactory implements Factory<OkHttpProvider> {
  private final GetPostApiModule module;

  public GetPostApiModule_ProvideOkHttpProviderFactory(GetPostApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpProvider get() {
    return Preconditions.checkNotNull(module.provideOkHttpProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes only the module, since the provider method has no dependencies.
   */
  public static Factory<OkHttpProvider> create(GetPostApiModule module) {
    return new GetPostApiModule_ProvideOkHttpProviderFactory(module);
  }
}
