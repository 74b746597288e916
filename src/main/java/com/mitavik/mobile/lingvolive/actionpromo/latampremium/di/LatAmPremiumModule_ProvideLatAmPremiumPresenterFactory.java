/*
 * Builds the raw presenter by reading the store API wrapper and Gson providers and passing them to
 * LatAmPremiumModule.provideLatAmPremiumPresenter. It holds no state besides its constructor
 * arguments, so caching comes from the DoubleCheck wrapper in the component.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.di;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter.LatAmPremiumPresenter;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LatAmPremiumModule_ProvideLatAmPremiumPresenterFactory
    implements Factory<LatAmPremiumPresenter> {
  private final LatAmPremiumModule module;

  private final Provider<LingvoLiveStoreApiWrapper> storeApiProvider;

  private final Provider<Gson> gsonProvider;

  public LatAmPremiumModule_ProvideLatAmPremiumPresenterFactory(
      LatAmPremiumModule module,
      Provider<LingvoLiveStoreApiWrapper> storeApiProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.storeApiProvider = storeApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LatAmPremiumPresenter get() {
    // In the component both providers are graph-backed factories, so each call asks the Graph
    // again. A null result from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLatAmPremiumPresenter(storeApiProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LatAmPremiumPresenter> create(
      LatAmPremiumModule module,
      Provider<LingvoLiveStoreApiWrapper> storeApiProvider,
      Provider<Gson> gsonProvider) {
    return new LatAmPremiumModule_ProvideLatAmPremiumPresenterFactory(
        module, storeApiProvider, gsonProvider);
  }
}
