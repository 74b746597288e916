/*
 * A Dagger factory that builds the card-listing use case. It takes TutorLangDirections from its
 * provider and passes it to provideGetCardsUseCase, which returns a GetCardsNotFromGroup for the
 * module's group id.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.di;

import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorGroupCardAddModule_ProvideGetCardsUseCaseFactory
    implements Factory<GetCardsUseCase> {
  private final TutorGroupCardAddModule module;

  private final Provider<TutorLangDirections> directionsProvider;

  public TutorGroupCardAddModule_ProvideGetCardsUseCaseFactory(
      TutorGroupCardAddModule module, Provider<TutorLangDirections> directionsProvider) {
    this.module = module;
    this.directionsProvider = directionsProvider;
  }

  @Override
  public GetCardsUseCase get() {
    // The directions provider is read on every call. In the component it is an uncached Graph
    // lookup, so it is read only when the cached use case is first built.
    return Preconditions.checkNotNull(
        module.provideGetCardsUseCase(directionsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCardsUseCase> create(
      TutorGroupCardAddModule module, Provider<TutorLangDirections> directionsProvider) {
    return new TutorGroupCardAddModule_ProvideGetCardsUseCaseFactory(module, directionsProvider);
  }
}
