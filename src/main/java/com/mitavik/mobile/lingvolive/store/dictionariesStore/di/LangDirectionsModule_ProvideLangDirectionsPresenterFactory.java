/*
 * Dagger factory that hands out the module's LangDirectionsStorePresenter. The constructor or the
 * static create method stores the module, and each get call delegates to
 * provideLangDirectionsPresenter and checks the result for null.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.di;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.presenter.LangDirectionsStorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LangDirectionsModule_ProvideLangDirectionsPresenterFactory implements Factory<LangDirectionsStorePresenter> {
  private LangDirectionsModule module;

  public LangDirectionsModule_ProvideLangDirectionsPresenterFactory(LangDirectionsModule module) {
    this.module = module;
  }

  public static LangDirectionsModule_ProvideLangDirectionsPresenterFactory create(
      LangDirectionsModule module) {
    return new LangDirectionsModule_ProvideLangDirectionsPresenterFactory(module);
  }

  public LangDirectionsStorePresenter get() {  
    // The provider is unscoped, so every get call returns a newly constructed presenter;
    // checkNotNull throws NullPointerException with this message on null.
    return Preconditions.checkNotNull(
    module.provideLangDirectionsPresenter(),
     "Cannot return null from a non-@Nullable @Provides method");
  }
}
