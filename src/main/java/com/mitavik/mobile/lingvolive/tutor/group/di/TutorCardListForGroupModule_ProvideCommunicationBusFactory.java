/*
 * Produces the unqualified presenter binding. On each get it asks presenterProvider for the inner
 * presenter and passes it to module.provideCommunicationBus. It keeps no instance itself; the
 * component's DoubleCheck wrapper makes the bus a single instance per component.
 */
package com.mitavik.mobile.lingvolive.tutor.group.di;

import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardListForGroupModule_ProvideCommunicationBusFactory implements Factory<TutorCardListForGroupPresenter> {
  private final TutorCardListForGroupModule module;

  private final Provider<TutorCardListForGroupPresenter> presenterProvider;

  public TutorCardListForGroupModule_ProvideCommunicationBusFactory(
      TutorCardListForGroupModule module,
      Provider<TutorCardListForGroupPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TutorCardListForGroupPresenter get() {
    // A null from the module is turned into NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorCardListForGroupPresenter>
      create(TutorCardListForGroupModule module,
          Provider<TutorCardListForGroupPresenter> presenterProvider) {
    return new TutorCardListForGroupModule_ProvideCommunicationBusFactory(
        module, presenterProvider);
  }
}
