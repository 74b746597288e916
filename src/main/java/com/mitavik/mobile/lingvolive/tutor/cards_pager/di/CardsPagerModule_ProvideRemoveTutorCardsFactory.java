/*
 * Adapts provideRemoveTutorCards to a Provider. Each get() reads the post bus and returns a new
 * RemoveTutorCard built around it, and throws NullPointerException if the module returns null.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.di;

import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardsPagerModule_ProvideRemoveTutorCardsFactory implements Factory<RemoveTutorCard> {
  private final CardsPagerModule module;

  /**
   * This binding is unscoped in the component, so the presenter factory gets a fresh remover each
   * time it builds a presenter.
   */
  private final Provider<PostBus> postBusProvider;

  public CardsPagerModule_ProvideRemoveTutorCardsFactory(CardsPagerModule module,
      Provider<PostBus> postBusProvider) {
    this.module = module;
    this.postBusProvider = postBusProvider;
  }

  @Override
  public RemoveTutorCard get() {
    return Preconditions.checkNotNull(
        module.provideRemoveTutorCards(postBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveTutorCard> create(CardsPagerModule module,
      Provider<PostBus> postBusProvider) {
    return new CardsPagerModule_ProvideRemoveTutorCardsFactory(module, postBusProvider);
  }
}
