/*
 * A Dagger factory that builds the communication bus. On each get it pulls a presenter from its
 * provider and passes it to TutorGroupCardAddModule.getCommunicationBus.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.di;

import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorGroupCardAddModule_GetCommunicationBusFactory
    implements Factory<TutorGroupCardAddPresenter> {
  private final TutorGroupCardAddModule module;

  private final Provider<TutorGroupCardAddPresenter> presenterProvider;

  public TutorGroupCardAddModule_GetCommunicationBusFactory(
      TutorGroupCardAddModule module, Provider<TutorGroupCardAddPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TutorGroupCardAddPresenter get() {
    // Each call asks presenterProvider again, but in the component that provider is cached, so the
    // same presenter comes back. A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.getCommunicationBus(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorGroupCardAddPresenter> create(
      TutorGroupCardAddModule module, Provider<TutorGroupCardAddPresenter> presenterProvider) {
    return new TutorGroupCardAddModule_GetCommunicationBusFactory(module, presenterProvider);
  }
}
