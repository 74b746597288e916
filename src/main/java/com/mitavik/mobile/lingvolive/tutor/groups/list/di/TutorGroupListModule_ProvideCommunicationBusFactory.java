/*
 * Produces the unnamed presenter binding: on each get() it asks presenterProvider for the inner
 * presenter and passes it to the module's bus method. Caching is left to the DoubleCheck that the
 * component wraps around this factory.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.di;

import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorGroupListModule_ProvideCommunicationBusFactory implements Factory<TutorGroupListPresenter> {
  private final TutorGroupListModule module;

  private final Provider<TutorGroupListPresenter> presenterProvider;

  public TutorGroupListModule_ProvideCommunicationBusFactory(TutorGroupListModule module, Provider<TutorGroupListPresenter> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TutorGroupListPresenter get() {  
    // Every call creates a new bus; a null from the module becomes a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorGroupListPresenter> create(TutorGroupListModule module, Provider<TutorGroupListPresenter> presenterProvider) {  
    return new TutorGroupListModule_ProvideCommunicationBusFactory(module, presenterProvider);
  }
}
