/*
 * A Dagger factory that returns TutorGroupCardAddModule.provideAddCardsToGroup. That method builds
 * an AddCardsToGroup for the module's group id.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.di;

import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddCardsToGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorGroupCardAddModule_ProvideAddCardsToGroupFactory
    implements Factory<AddCardsToGroup> {
  private final TutorGroupCardAddModule module;

  public TutorGroupCardAddModule_ProvideAddCardsToGroupFactory(
      TutorGroupCardAddModule module) {
    this.module = module;
  }

  @Override
  public AddCardsToGroup get() {
    // Each call builds a new action. Sharing one instance relies on the DoubleCheck wrapper in the
    // component.
    return Preconditions.checkNotNull(
        module.provideAddCardsToGroup(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCardsToGroup> create(TutorGroupCardAddModule module) {
    return new TutorGroupCardAddModule_ProvideAddCardsToGroupFactory(module);
  }
}
