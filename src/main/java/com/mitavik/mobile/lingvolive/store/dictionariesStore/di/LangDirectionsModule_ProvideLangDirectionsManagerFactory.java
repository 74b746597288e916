/*
 * Dagger factory that hands out the module's LangDirectionsManager. The constructor or the static
 * create method stores the module, and each get call delegates to provideLangDirectionsManager and
 * checks the result for null.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.di;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager.LangDirectionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LangDirectionsModule_ProvideLangDirectionsManagerFactory implements Factory<LangDirectionsManager> {
  private LangDirectionsModule module;

  public LangDirectionsModule_ProvideLangDirectionsManagerFactory(LangDirectionsModule module) {
    this.module = module;
  }

  public static LangDirectionsModule_ProvideLangDirectionsManagerFactory create(
      LangDirectionsModule module) {
    return new LangDirectionsModule_ProvideLangDirectionsManagerFactory(module);
  }

  public LangDirectionsManager get() {  
    // Preconditions.checkNotNull throws NullPointerException with this message if the provider
    // method returns null.
    return Preconditions.checkNotNull(
    module.provideLangDirectionsManager(),
     "Cannot return null from a non-@Nullable @Provides method");
  }
}
