/*
 * Creates the file-based ViewStateStorage for the screen, resolving the Android Context on every
 * get() call.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateTranslationPostModule_ProvideViewStateStorageFactory implements Factory<ViewStateStorage> {
  private final CreateTranslationPostModule module;

  private final Provider<Context> contextProvider;

  public CreateTranslationPostModule_ProvideViewStateStorageFactory(CreateTranslationPostModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ViewStateStorage get() {  
    // The module builds a fresh FileViewStateStorage at the path PathProvider gives for this
    // context and the "CreateTranslationPost" key; a null result raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and provider only; the context is not requested until get().
   */
  public static Factory<ViewStateStorage> create(CreateTranslationPostModule module, Provider<Context> contextProvider) {  
    return new CreateTranslationPostModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
