/*
 * Produces the communication bus for the component. get() pulls the presenter and view state from
 * their providers and passes them to LatAmPremiumModule.provideCommunicationBus. Each get() calls
 * the module again, so caching depends on the DoubleCheck wrapper the component puts around this
 * factory.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.di;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter.LatAmPremiumPresenter;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LatAmPremiumModule_ProvideCommunicationBusFactory
    implements Factory<LatAmPremiumPresenter> {
  private final LatAmPremiumModule module;

  private final Provider<LatAmPremiumPresenter> presenterProvider;

  private final Provider<LatAmPremiumViewState> viewStateProvider;

  public LatAmPremiumModule_ProvideCommunicationBusFactory(
      LatAmPremiumModule module,
      Provider<LatAmPremiumPresenter> presenterProvider,
      Provider<LatAmPremiumViewState> viewStateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public LatAmPremiumPresenter get() {
    // Both providers are read on every call. A null result from the module fails here with the
    // message below instead of later.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper used by DaggerLatAmPremiumComponent; it only stores the arguments.
   */
  public static Factory<LatAmPremiumPresenter> create(
      LatAmPremiumModule module,
      Provider<LatAmPremiumPresenter> presenterProvider,
      Provider<LatAmPremiumViewState> viewStateProvider) {
    return new LatAmPremiumModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
