/*
 * Adapts provideCommunicationBus to a Provider. Each get() fetches the named presenter and returns
 * the module's wrapper around it, and fails with NullPointerException if the module returns null.
 * Caching is left to the caller, which wraps this factory in DoubleCheck.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.di;

import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.CardsPagerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardsPagerModule_ProvideCommunicationBusFactory implements Factory<CardsPagerPresenter> {
  private final CardsPagerModule module;

  /**
   * In the component this is the scoped presenter provider, so repeated get() calls wrap the same
   * presenter.
   */
  private final Provider<CardsPagerPresenter> presenterProvider;

  public CardsPagerModule_ProvideCommunicationBusFactory(CardsPagerModule module,
      Provider<CardsPagerPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CardsPagerPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardsPagerPresenter> create(CardsPagerModule module,
      Provider<CardsPagerPresenter> presenterProvider) {
    return new CardsPagerModule_ProvideCommunicationBusFactory(module, presenterProvider);
  }
}
