/*
 * Builds the unqualified presenter binding: get() resolves the wrapped presenter and the view
 * state from their providers and passes both to the module's bus method.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter.CreateTranslationPostPresenter;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateTranslationPostModule_ProvideCommunicationBusFactory implements Factory<CreateTranslationPostPresenter> {
  private final CreateTranslationPostModule module;

  private final Provider<CreateTranslationPostPresenter> presenterProvider;

  private final Provider<CreateTranslationPostViewState> viewStateProvider;

  public CreateTranslationPostModule_ProvideCommunicationBusFactory(CreateTranslationPostModule module, Provider<CreateTranslationPostPresenter> presenterProvider, Provider<CreateTranslationPostViewState> viewStateProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override 
  public CreateTranslationPostPresenter get() {  
    // Each call resolves both providers, presenter first, and invokes the module again; a null
    // result throws NullPointerException with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the three arguments without checking them, so a null provider fails later, when
   * get() runs.
   */
  public static Factory<CreateTranslationPostPresenter> create(CreateTranslationPostModule module, Provider<CreateTranslationPostPresenter> presenterProvider, Provider<CreateTranslationPostViewState> viewStateProvider) {  
    return new CreateTranslationPostModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
