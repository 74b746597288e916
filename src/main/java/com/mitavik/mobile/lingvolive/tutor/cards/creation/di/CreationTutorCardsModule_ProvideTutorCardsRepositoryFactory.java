/*
 * Adapts provideTutorCardsRepository to Dagger's Factory: each get() takes the API client from
 * apiProvider and has the module wrap it in a Retrofit-backed repository.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.di;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsApi;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreationTutorCardsModule_ProvideTutorCardsRepositoryFactory implements Factory<CreationTutorCardsRepository> {
  private final CreationTutorCardsModule module;
  private final Provider<CreationTutorCardsApi> apiProvider;

  public CreationTutorCardsModule_ProvideTutorCardsRepositoryFactory(CreationTutorCardsModule module, Provider<CreationTutorCardsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CreationTutorCardsRepository get() {
    // Each call builds a new repository; the component wraps this factory in DoubleCheck so it
    // runs once per component.
    CreationTutorCardsRepository provided = module.provideTutorCardsRepository(apiProvider.get());
    // A null from the module stops here with a NullPointerException, naming the non-@Nullable
    // @Provides contract.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreationTutorCardsRepository> create(CreationTutorCardsModule module, Provider<CreationTutorCardsApi> apiProvider) {
    return new CreationTutorCardsModule_ProvideTutorCardsRepositoryFactory(module, apiProvider);
  }
}
