/*
 * Dagger factory for the raw plus-post presenter. get first obtains a mapper from mapperProvider,
 * then passes it to PlusPostModule.providePlusPostPresenter and rejects a null result. The
 * component memoizes this factory and feeds its output into the Named presenter slot of the bus
 * factory, so one raw presenter and one mapper serve each component.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.di;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter.PlusPostPresenter;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.mapper.PlusPostMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlusPostModule_ProvidePlusPostPresenterFactory implements Factory<PlusPostPresenter> {
  private final PlusPostModule module;
  private final Provider<PlusPostMapper> mapperProvider;

  public PlusPostModule_ProvidePlusPostPresenterFactory(PlusPostModule module, Provider<PlusPostMapper> mapperProvider) {  
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PlusPostPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePlusPostPresenter(mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlusPostPresenter> create(PlusPostModule module, Provider<PlusPostMapper> mapperProvider) {  
    return new PlusPostModule_ProvidePlusPostPresenterFactory(module, mapperProvider);
  }
}
