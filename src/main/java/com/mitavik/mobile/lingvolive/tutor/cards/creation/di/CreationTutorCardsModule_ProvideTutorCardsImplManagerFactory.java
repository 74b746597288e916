/*
 * Adapts provideTutorCardsImplManager to Dagger's Factory: each get() takes a repository from
 * repoProvider and returns a new manager built by the module. The component uses it without
 * DoubleCheck, so nothing here is cached.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.di;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreationTutorCardsModule_ProvideTutorCardsImplManagerFactory implements Factory<CreationTutorCardsManager> {
  private final CreationTutorCardsModule module;
  private final Provider<CreationTutorCardsRepository> repoProvider;

  public CreationTutorCardsModule_ProvideTutorCardsImplManagerFactory(CreationTutorCardsModule module, Provider<CreationTutorCardsRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public CreationTutorCardsManager get() {
    // The repository provider is scoped in the component, so managers made from repeated calls
    // share one repository.
    CreationTutorCardsManager provided = module.provideTutorCardsImplManager(repoProvider.get());
    // Null results are turned into a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreationTutorCardsManager> create(CreationTutorCardsModule module, Provider<CreationTutorCardsRepository> repoProvider) {
    return new CreationTutorCardsModule_ProvideTutorCardsImplManagerFactory(module, repoProvider);
  }
}
