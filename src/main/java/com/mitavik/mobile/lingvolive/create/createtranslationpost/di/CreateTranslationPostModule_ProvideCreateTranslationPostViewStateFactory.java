/*
 * Builds the screen's view state around the file-backed storage, resolving the storage provider on
 * each get() call.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateTranslationPostModule_ProvideCreateTranslationPostViewStateFactory implements Factory<CreateTranslationPostViewState> {
  private final CreateTranslationPostModule module;

  /**
   * Supplies the storage handed to the CreateTranslationPostViewState constructor.
   */
  private final Provider<ViewStateStorage> storageProvider;

  public CreateTranslationPostModule_ProvideCreateTranslationPostViewStateFactory(CreateTranslationPostModule module, Provider<ViewStateStorage> storageProvider) {  
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override 
  public CreateTranslationPostViewState get() {  
    // Each call constructs a new view state around whatever storage the provider returns; a null
    // from the module throws NullPointerException with this message instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideCreateTranslationPostViewState(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateTranslationPostViewState> create(CreateTranslationPostModule module, Provider<ViewStateStorage> storageProvider) {  
    return new CreateTranslationPostModule_ProvideCreateTranslationPostViewStateFactory(module, storageProvider);
  }
}
