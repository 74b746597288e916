/*
 * Dagger Factory that builds a TutorCardHelper through FeedModule.provideTutorCardHelper, with no
 * dependencies of its own.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedModule_ProvideTutorCardHelperFactory implements Factory<TutorCardHelper> {
  private final FeedModule module;

  public FeedModule_ProvideTutorCardHelperFactory(FeedModule module) {
    this.module = module;
  }

  @Override
  public TutorCardHelper get() {
    // The helper is not cached here, so each get() makes a new one. A null result throws with this
    // message.
    return Preconditions.checkNotNull(
        module.provideTutorCardHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorCardHelper> create(FeedModule module) {
    return new FeedModule_ProvideTutorCardHelperFactory(module);
  }
}
