package com.mitavik.mobile.lingvolive.mt.di;

import com.mitavik.mobile.lingvolive.mt.rest.MtApi;
import com.mitavik.mobile.lingvolive.mt.rest.MtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MtModule_ProvideMtRepositoryFactory implements Factory<MtRepository> {
  private final MtModule module;

  private final Provider<MtApi> apiProvider;

  public MtModule_ProvideMtRepositoryFactory(MtModule module, Provider<MtApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MtRepository get() {
    return Preconditions.checkNotNull(
        module.provideMtRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MtRepository> create(MtModule module, Provider<MtApi> apiProvider) {
    return new MtModule_ProvideMtRepositoryFactory(module, apiProvider);
  }
}
