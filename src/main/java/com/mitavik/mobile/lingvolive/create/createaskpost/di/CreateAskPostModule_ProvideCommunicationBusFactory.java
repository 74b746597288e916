/*
 * Factory that builds the communication bus binding on demand. It pulls a presenter and a view
 * state from their providers and passes them to CreateAskPostModule.provideCommunicationBus.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter.CreateAskPostPresenter;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAskPostModule_ProvideCommunicationBusFactory implements
        Factory<CreateAskPostPresenter> {
  private final CreateAskPostModule module;
  private final Provider<CreateAskPostPresenter> presenterProvider;
  private final Provider<CreateAskPostViewState> viewStateProvider;

  public CreateAskPostModule_ProvideCommunicationBusFactory(CreateAskPostModule module,
      Provider<CreateAskPostPresenter> presenterProvider,
      Provider<CreateAskPostViewState> viewStateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  /**
   * Each call asks both providers anew and calls the module again, and this class keeps no
   * instance. A null result throws NullPointerException with the message shown.
   */
  @Override
  public CreateAskPostPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper equal to calling the constructor with the same three arguments.
   */
  public static Factory<CreateAskPostPresenter> create(CreateAskPostModule module,
      Provider<CreateAskPostPresenter> presenterProvider,
      Provider<CreateAskPostViewState> viewStateProvider) {  
    return new CreateAskPostModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
