/*
 * Exposes the screen's presenter as an UpdateUIOnLangChange, so language-change notifications
 * reach the presenter directly.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter.CreateTranslationPostPresenter;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateTranslationPostModule_ProvideUpdateUiOnLangChangeFactory implements Factory<UpdateUIOnLangChange> {
  private final CreateTranslationPostModule module;

  private final Provider<CreateTranslationPostPresenter> presenterProvider;

  public CreateTranslationPostModule_ProvideUpdateUiOnLangChangeFactory(CreateTranslationPostModule module, Provider<CreateTranslationPostPresenter> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public UpdateUIOnLangChange get() {  
    // No new object is created: the module returns the same presenter it receives, so the result
    // is whatever instance presenterProvider hands out, and a null there triggers
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateUiOnLangChange(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateUIOnLangChange> create(CreateTranslationPostModule module, Provider<CreateTranslationPostPresenter> presenterProvider) {  
    return new CreateTranslationPostModule_ProvideUpdateUiOnLangChangeFactory(module, presenterProvider);
  }
}
