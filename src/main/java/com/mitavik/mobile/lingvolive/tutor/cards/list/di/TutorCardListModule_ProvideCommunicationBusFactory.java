/*
 * Produces the list screen's presenter by asking the wrapped provider for the real presenter and
 * passing it to TutorCardListModule.provideCommunicationBus, which wraps it in the communication
 * bus.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.di;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter.TutorCardListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardListModule_ProvideCommunicationBusFactory
    implements Factory<TutorCardListPresenter> {
  private final TutorCardListModule module;

  private final Provider<TutorCardListPresenter> presenterProvider;

  public TutorCardListModule_ProvideCommunicationBusFactory(
      TutorCardListModule module, Provider<TutorCardListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TutorCardListPresenter get() {
    // Each call fetches the presenter first. A null result from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stores the module and provider unchanged.
   */
  public static Factory<TutorCardListPresenter> create(
      TutorCardListModule module, Provider<TutorCardListPresenter> presenterProvider) {
    return new TutorCardListModule_ProvideCommunicationBusFactory(module, presenterProvider);
  }
}
