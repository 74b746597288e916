/*
 * Dagger factory for the tracker: it pulls a TutorLangDirections from its provider and passes it
 * to the module's provideTracker. It caches nothing, so each get call runs the module method
 * again, and any singleton reuse must come from the provider that wraps this factory.
 */
package com.mitavik.mobile.lingvolive.tutor.main.di;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorBaseModule_ProvideTrackerFactory implements Factory<LangDirectionsTracker> {
  private final TutorBaseModule module;

  private final Provider<TutorLangDirections> langDirectionsProvider;

  public TutorBaseModule_ProvideTrackerFactory(
      TutorBaseModule module, Provider<TutorLangDirections> langDirectionsProvider) {

    this.module = module;
    this.langDirectionsProvider = langDirectionsProvider;
  }

  @Override
  public LangDirectionsTracker get() {
    // Fails fast with a NullPointerException if the module returns null, because the provides
    // method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideTracker(langDirectionsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LangDirectionsTracker> create(
      TutorBaseModule module, Provider<TutorLangDirections> langDirectionsProvider) {
    return new TutorBaseModule_ProvideTrackerFactory(module, langDirectionsProvider);
  }
}
