/*
 * Adapts EditTutorCardsModule.providePresenter to Dagger's Factory: each get() asks the module
 * again, and create builds the factory around one module.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.di;

import com.mitavik.mobile.lingvolive.tutor.cards.edit.presenter.EditTutorCardsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditTutorCardsModule_ProvidePresenterFactory implements Factory<EditTutorCardsPresenter> {
  private final EditTutorCardsModule module;

  public EditTutorCardsModule_ProvidePresenterFactory(EditTutorCardsModule module) {
    this.module = module;
  }

  @Override
  public EditTutorCardsPresenter get() {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditTutorCardsPresenter> create(EditTutorCardsModule module) {
    return new EditTutorCardsModule_ProvidePresenterFactory(module);
  }
}
