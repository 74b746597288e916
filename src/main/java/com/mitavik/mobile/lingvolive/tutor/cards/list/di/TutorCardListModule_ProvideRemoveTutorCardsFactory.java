/*
 * Produces a RemoveTutorCard by passing the current PostBus to
 * TutorCardListModule.provideRemoveTutorCards on every get() call, keeping no cached instance.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.di;

import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardListModule_ProvideRemoveTutorCardsFactory
    implements Factory<RemoveTutorCard> {
  private final TutorCardListModule module;

  private final Provider<PostBus> postBusProvider;

  public TutorCardListModule_ProvideRemoveTutorCardsFactory(
      TutorCardListModule module, Provider<PostBus> postBusProvider) {
    this.module = module;
    this.postBusProvider = postBusProvider;
  }

  @Override
  public RemoveTutorCard get() {
    // A null from the module throws NullPointerException. A new PostBus lookup happens on each
    // call.
    return Preconditions.checkNotNull(
        module.provideRemoveTutorCards(postBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and provider unchanged.
   */
  public static Factory<RemoveTutorCard> create(
      TutorCardListModule module, Provider<PostBus> postBusProvider) {
    return new TutorCardListModule_ProvideRemoveTutorCardsFactory(module, postBusProvider);
  }
}
