/*
 * Fills SyncTutorService's two injected fields from providers. create wraps the providers in a new
 * injector, and injectMembers takes one value from each provider and assigns the error helper and
 * then the repository directly, which is why those fields are not private.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.service;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncTutorService_MembersInjector implements MembersInjector<SyncTutorService> {
  private final Provider<LingvoLiveApiErrorHelper> mErrorHelperProvider;

  private final Provider<SyncTutorRepository> mRepositoryProvider;

  public SyncTutorService_MembersInjector(
      Provider<LingvoLiveApiErrorHelper> errorHelperProvider,
      Provider<SyncTutorRepository> repositoryProvider) {
    this.mErrorHelperProvider = errorHelperProvider;
    this.mRepositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SyncTutorService> create(
      Provider<LingvoLiveApiErrorHelper> errorHelperProvider,
      Provider<SyncTutorRepository> repositoryProvider) {
    return new SyncTutorService_MembersInjector(errorHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SyncTutorService instance) {
    // A null target fails at once with a NullPointerException rather than leaving the fields
    // unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mErrorHelper = mErrorHelperProvider.get();
    instance.mRepository = mRepositoryProvider.get();
  }
}
