/*
 * Produces the bus presenter by calling the module with whatever presenterProvider yields, then
 * rejects a null result. The factory caches nothing itself; the component wraps it in DoubleCheck
 * so the bus is created once.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.di;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardDetailedModule_ProvideTutorCardDetailedCommunicationBusFactory
    implements Factory<TutorCardDetailedPresenter> {
  private final TutorCardDetailedModule module;

  private final Provider<TutorCardDetailedPresenter> presenterProvider;

  public TutorCardDetailedModule_ProvideTutorCardDetailedCommunicationBusFactory(
      TutorCardDetailedModule module, Provider<TutorCardDetailedPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TutorCardDetailedPresenter get() {
    // presenterProvider.get() runs before the module method, so building the bus first triggers
    // creation of the inner presenter. That happens only once, since the component scopes that
    // provider.
    return Preconditions.checkNotNull(
        module.provideTutorCardDetailedCommunicationBus(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorCardDetailedPresenter>
      create(
          TutorCardDetailedModule module, Provider<TutorCardDetailedPresenter> presenterProvider) {
    return new TutorCardDetailedModule_ProvideTutorCardDetailedCommunicationBusFactory(
        module, presenterProvider);
  }
}
