/*
 * Dagger factory for IntroStateManager. get() takes the storage manager from its provider, passes
 * it to the module's provide method and rejects a null result.
 */
package com.mitavik.mobile.lingvolive.introduction.di;

import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManager;
import com.mitavik.mobile.lingvolive.introduction.storage.IntroStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntroductionModule_ProvideIntroStateManagerFactory implements Factory<IntroStateManager> {
  private final IntroductionModule module;

  private final Provider<IntroStorageManager> introStorageManagerImplProvider;

  /**
   * Only keeps the module and provider here; nothing is built until get() is called.
   */
  public IntroductionModule_ProvideIntroStateManagerFactory(
      IntroductionModule module, Provider<IntroStorageManager> introStorageManagerImplProvider) {  
    this.module = module;
    this.introStorageManagerImplProvider = introStorageManagerImplProvider;
  }

  @Override
  public IntroStateManager get() {    
    // This method by itself builds a new manager on every call, because the module's provide
    // method always uses new.
    return Preconditions.checkNotNull(
        module.provideIntroStateManager(introStorageManagerImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntroStateManager> create(
      IntroductionModule module, Provider<IntroStorageManager> introStorageManagerImplProvider) {  
    return new IntroductionModule_ProvideIntroStateManagerFactory(module, introStorageManagerImplProvider);
  }
}
