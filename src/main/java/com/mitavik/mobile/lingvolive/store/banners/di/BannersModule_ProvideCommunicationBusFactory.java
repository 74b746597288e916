/*
 * Factory for the unqualified BannersPresenter binding, the communication bus. Its presenter
 * provider is the @Named("presenter") one, the real presenter, and with the view state it is
 * passed to the module method. A null result fails with a NullPointerException carrying the given
 * message.
 */
package com.mitavik.mobile.lingvolive.store.banners.di;

import com.mitavik.mobile.lingvolive.store.banners.ui.presenter.BannersPresenter;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannersModule_ProvideCommunicationBusFactory
    implements Factory<BannersPresenter> {
  private final BannersModule module;

  private final Provider<BannersPresenter> presenterProvider;

  private final Provider<BannersViewState> viewStateProvider;

  public BannersModule_ProvideCommunicationBusFactory(BannersModule module,
      Provider<BannersPresenter> presenterProvider, Provider<BannersViewState> viewStateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public BannersPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannersPresenter> create(BannersModule module,
      Provider<BannersPresenter> presenterProvider, Provider<BannersViewState> viewStateProvider) {
    return new BannersModule_ProvideCommunicationBusFactory(module, presenterProvider,
        viewStateProvider);
  }
}
