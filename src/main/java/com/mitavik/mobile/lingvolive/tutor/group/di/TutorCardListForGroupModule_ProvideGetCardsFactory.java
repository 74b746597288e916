/*
 * Calls module.provideGetCards on every get, so each call returns a new interactor bound to the
 * module's groupId and learning status; a null result throws NullPointerException.
 */
package com.mitavik.mobile.lingvolive.tutor.group.di;

import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetLazyGroupCards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorCardListForGroupModule_ProvideGetCardsFactory implements Factory<GetLazyGroupCards> {
  private final TutorCardListForGroupModule module;

  public TutorCardListForGroupModule_ProvideGetCardsFactory(TutorCardListForGroupModule module) {
    this.module = module;
  }

  @Override
  public GetLazyGroupCards get() {
    return Preconditions.checkNotNull(
        module.provideGetCards(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLazyGroupCards> create(TutorCardListForGroupModule module) {
    return new TutorCardListForGroupModule_ProvideGetCardsFactory(module);
  }
}
