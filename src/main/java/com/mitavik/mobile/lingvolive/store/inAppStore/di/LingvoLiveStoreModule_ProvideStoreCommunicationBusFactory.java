/*
 * Puts a FullStorePresenter into the graph under a second binding: get() asks presenterProvider
 * for a presenter and passes it through LingvoLiveStoreModule.provideStoreCommunicationBus, which
 * returns the same type.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideStoreCommunicationBusFactory implements Factory<FullStorePresenter> {
  private final LingvoLiveStoreModule module;

  private final Provider<FullStorePresenter> presenterProvider;

  public LingvoLiveStoreModule_ProvideStoreCommunicationBusFactory(LingvoLiveStoreModule module, Provider<FullStorePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FullStorePresenter get() {
    // Whether the result is the input instance depends on the module method; this factory only
    // checks that it is non-null and throws NullPointerException otherwise.
    return Preconditions.checkNotNull(
        module.provideStoreCommunicationBus(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FullStorePresenter> create(LingvoLiveStoreModule module, Provider<FullStorePresenter> presenterProvider) {
    return new LingvoLiveStoreModule_ProvideStoreCommunicationBusFactory(module, presenterProvider);
  }
}
