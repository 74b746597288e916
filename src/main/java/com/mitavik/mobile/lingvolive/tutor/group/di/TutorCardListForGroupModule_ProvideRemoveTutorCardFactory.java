/*
 * Resolves the PostBus from postBusProvider on each get and passes it to
 * module.provideRemoveTutorCard, so every call returns a new RemoveTutorCard.
 */
package com.mitavik.mobile.lingvolive.tutor.group.di;

import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardListForGroupModule_ProvideRemoveTutorCardFactory implements Factory<RemoveTutorCard> {
  private final TutorCardListForGroupModule module;

  private final Provider<PostBus> postBusProvider;

  public TutorCardListForGroupModule_ProvideRemoveTutorCardFactory(
      TutorCardListForGroupModule module, Provider<PostBus> postBusProvider) {
    this.module = module;
    this.postBusProvider = postBusProvider;
  }

  @Override
  public RemoveTutorCard get() {
    // The PostBus is fetched before the module runs, so a null from Graph fails there; a null
    // module result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRemoveTutorCard(postBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveTutorCard> create(
      TutorCardListForGroupModule module, Provider<PostBus> postBusProvider) {
    return new TutorCardListForGroupModule_ProvideRemoveTutorCardFactory(
        module, postBusProvider);
  }
}
