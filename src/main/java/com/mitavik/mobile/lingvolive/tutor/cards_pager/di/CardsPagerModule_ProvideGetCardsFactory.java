/*
 * Adapts provideGetCards to a Provider. Each get() asks the module for a card-loading use case,
 * chosen from the module's stored arguments. This binding is not scoped, so separate calls can
 * yield different instances.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.di;

import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardsPagerModule_ProvideGetCardsFactory implements Factory<GetCardsUseCase> {
  private final CardsPagerModule module;

  private final Provider<TutorLangDirections> tutorLangDirectionsProvider;

  public CardsPagerModule_ProvideGetCardsFactory(CardsPagerModule module,
      Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    this.module = module;
    this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
  }

  @Override
  public GetCardsUseCase get() {
    // The language directions are fetched even when the module picks the group-based loader, which
    // does not use them.
    return Preconditions.checkNotNull(
        module.provideGetCards(tutorLangDirectionsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCardsUseCase> create(CardsPagerModule module,
      Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    return new CardsPagerModule_ProvideGetCardsFactory(module, tutorLangDirectionsProvider);
  }
}
