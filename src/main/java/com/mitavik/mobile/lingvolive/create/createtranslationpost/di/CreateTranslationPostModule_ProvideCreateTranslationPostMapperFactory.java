/*
 * Supplies the CreatePostMapper by delegating to the module and refusing a null result.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTranslationPostModule_ProvideCreateTranslationPostMapperFactory implements Factory<CreatePostMapper> {
  private final CreateTranslationPostModule module;

  public CreateTranslationPostModule_ProvideCreateTranslationPostMapperFactory(CreateTranslationPostModule module) {  
    this.module = module;
  }

  @Override 
  public CreatePostMapper get() {  
    // The module constructs a new CreatePostMapperImpl on each call, so reusing one instance
    // depends on whoever holds this factory.
    return Preconditions.checkNotNull(
        module.provideCreateTranslationPostMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module; no mapper exists until get() is called.
   */
  public static Factory<CreatePostMapper> create(CreateTranslationPostModule module) {  
    return new CreateTranslationPostModule_ProvideCreateTranslationPostMapperFactory(module);
  }
}
