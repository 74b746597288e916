/*
 * Supplies LingvoLiveCreateApiWrapper. Each get() asks the api, post bus and profile providers for
 * fresh values in that order, passes them to CreateApiModule.provideLLingvoLiveCreateApiWrapper,
 * and returns the result. If the module returns null, Preconditions.checkNotNull throws with the
 * message shown.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApi;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.model.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory
    implements Factory<LingvoLiveCreateApiWrapper> {
  private final CreateApiModule module;

  private final Provider<LingvoLiveCreateApi> apiProvider;

  private final Provider<PostBus> postBusProvider;

  private final Provider<Profile> profileProvider;

  public CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory(
      CreateApiModule module,
      Provider<LingvoLiveCreateApi> apiProvider,
      Provider<PostBus> postBusProvider,
      Provider<Profile> profileProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.postBusProvider = postBusProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public LingvoLiveCreateApiWrapper get() {
    return Preconditions.checkNotNull(
        module.provideLLingvoLiveCreateApiWrapper(
            apiProvider.get(), postBusProvider.get(), profileProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor; it keeps the module and providers and
   * calls none of them yet.
   */
  public static Factory<LingvoLiveCreateApiWrapper> create(
      CreateApiModule module,
      Provider<LingvoLiveCreateApi> apiProvider,
      Provider<PostBus> postBusProvider,
      Provider<Profile> profileProvider) {
    return new CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory(
      module, apiProvider, postBusProvider, profileProvider);
  }
}
