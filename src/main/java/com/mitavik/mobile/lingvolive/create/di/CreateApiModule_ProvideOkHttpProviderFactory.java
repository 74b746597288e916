/*
 * Supplies the flavor-specific OkHttpProvider by calling CreateApiModule.provideOkHttpProvider on
 * each get(), and rejects a null result with a NullPointerException.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateApiModule_ProvideOkHttpProviderFactory
    implements Factory<OkHttpProvider> {
  private final CreateApiModule module;

  public CreateApiModule_ProvideOkHttpProviderFactory(CreateApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpProvider get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpProvider> create(CreateApiModule module) {
    return new CreateApiModule_ProvideOkHttpProviderFactory(module);
  }
}
