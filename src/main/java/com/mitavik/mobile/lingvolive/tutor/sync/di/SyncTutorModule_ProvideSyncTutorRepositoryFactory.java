/*
 * Dagger factory for the repository. get fetches the SyncTutorApi from its provider and passes it
 * to provideSyncTutorRepository, rejecting a null result with NullPointerException; the
 * component's DoubleCheck wrapper keeps one repository.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorApi;
import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncTutorModule_ProvideSyncTutorRepositoryFactory
    implements Factory<SyncTutorRepository> {
  private final SyncTutorModule module;

  private final Provider<SyncTutorApi> apiProvider;

  public SyncTutorModule_ProvideSyncTutorRepositoryFactory(
      SyncTutorModule module, Provider<SyncTutorApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SyncTutorRepository get() {
    // Getting the API first can start the whole Retrofit setup on first use.
    return Preconditions.checkNotNull(
        module.provideSyncTutorRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncTutorRepository> create(
      SyncTutorModule module, Provider<SyncTutorApi> apiProvider) {
    return new SyncTutorModule_ProvideSyncTutorRepositoryFactory(module, apiProvider);
  }
}
