/*
 * Dagger factory that obtains the language-direction store by calling the module's
 * provideTutorListLangDirections and rejecting a null result.
 */
package com.mitavik.mobile.lingvolive.tutor.main.di;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorBaseModule_ProvideTutorListLangDirectionsFactory
    implements Factory<TutorLangDirections> {
  private final TutorBaseModule module;

  public TutorBaseModule_ProvideTutorListLangDirectionsFactory(TutorBaseModule module) {
    this.module = module;
  }

  @Override
  public TutorLangDirections get() {
    // Each call creates a new TutorLangDirectionsImpl through the module, so reuse depends on
    // scoping applied outside this factory.
    return Preconditions.checkNotNull(
        module.provideTutorListLangDirections(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorLangDirections> create(TutorBaseModule module) {
    return new TutorBaseModule_ProvideTutorListLangDirectionsFactory(module);
  }
}
