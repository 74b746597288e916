/*
 * Dagger factory for the communication bus. get pulls the raw presenter and the view state from
 * their providers, passes them to PlusPostModule.provideCommunicationBus and rejects a null
 * result. Scoping is not done here: DaggerPlusPostComponent wraps this factory in DoubleCheck, so
 * within one component get runs only once.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.di;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter.PlusPostPresenter;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlusPostModule_ProvideCommunicationBusFactory implements Factory<PlusPostPresenter> {
  private final PlusPostModule module;
  /**
   * DaggerPlusPostComponent fills this with providePlusPostPresenterProvider, the Named raw
   * presenter, not the bus binding itself.
   */
  private final Provider<PlusPostPresenter> presenterProvider;
  private final Provider<PlusPostViewState> viewStateProvider;

  public PlusPostModule_ProvideCommunicationBusFactory(PlusPostModule module, Provider<PlusPostPresenter> presenterProvider, Provider<PlusPostViewState> viewStateProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public PlusPostPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlusPostPresenter> create(PlusPostModule module, Provider<PlusPostPresenter> presenterProvider, Provider<PlusPostViewState> viewStateProvider) {  
    return new PlusPostModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
