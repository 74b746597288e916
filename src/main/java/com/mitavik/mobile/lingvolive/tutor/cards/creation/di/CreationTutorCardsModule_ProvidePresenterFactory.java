/*
 * Adapts providePresenter to Dagger's Factory: each get() asks managerProvider for a manager,
 * passes it to the module and returns the presenter, with no caching of its own.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.di;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.presenter.CreationTutorCardsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreationTutorCardsModule_ProvidePresenterFactory implements Factory<CreationTutorCardsPresenter> {
  private final CreationTutorCardsModule module;
  private final Provider<CreationTutorCardsManager> managerProvider;

  public CreationTutorCardsModule_ProvidePresenterFactory(CreationTutorCardsModule module, Provider<CreationTutorCardsManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public CreationTutorCardsPresenter get() {
    CreationTutorCardsPresenter provided = module.providePresenter(managerProvider.get());
    // A null from the module fails here with a NullPointerException rather than reaching the
    // injection site, since the @Provides method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the component, which wraps the result in DoubleCheck.
   */
  public static Factory<CreationTutorCardsPresenter> create(CreationTutorCardsModule module, Provider<CreationTutorCardsManager> managerProvider) {
    return new CreationTutorCardsModule_ProvidePresenterFactory(module, managerProvider);
  }
}
