/*
 * Dagger factory for IntroStorageManager that calls the module's provide method, which takes no
 * dependencies.
 */
package com.mitavik.mobile.lingvolive.introduction.di;

import com.mitavik.mobile.lingvolive.introduction.storage.IntroStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroductionModule_ProvideIntroStorageManagerFactory implements Factory<IntroStorageManager> {
  private final IntroductionModule module;

  public IntroductionModule_ProvideIntroStorageManagerFactory(IntroductionModule module) {  
    this.module = module;
  }

  @Override
  public IntroStorageManager get() {    
    // A null from the module throws NullPointerException here. Each call builds a new storage
    // manager, and its constructor reads and writes persisted storage.
    return Preconditions.checkNotNull(
        module.provideIntroStorageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntroStorageManager> create(IntroductionModule module) {  
    return new IntroductionModule_ProvideIntroStorageManagerFactory(module);
  }
}
