/*
 * Creates the bus on each get() by pulling the inner presenter and the view state from their
 * providers and passing both to provideCommunicationBus. The presenter provider given here is the
 * @Named("presenter") binding, not the bus binding, so the bus never has to wrap itself. Caching
 * is left to whoever wraps this factory.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter.CreateFreePostPresenter;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateFreePostModule_ProvideCommunicationBusFactory implements Factory<CreateFreePostPresenter> {
  private final CreateFreePostModule module;
  /**
   * Must supply the inner presenter. Passing a provider of the bus's own binding would make get()
   * call itself without end.
   */
  private final Provider<CreateFreePostPresenter> presenterProvider;
  private final Provider<CreateFreePostViewState> viewStateProvider;

  public CreateFreePostModule_ProvideCommunicationBusFactory(CreateFreePostModule module, Provider<CreateFreePostPresenter> presenterProvider, Provider<CreateFreePostViewState> viewStateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public CreateFreePostPresenter get() {
    // Both providers are asked on every call, presenter first and view state second, before the
    // module method runs.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateFreePostPresenter> create(CreateFreePostModule module, Provider<CreateFreePostPresenter> presenterProvider, Provider<CreateFreePostViewState> viewStateProvider) {
    return new CreateFreePostModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
