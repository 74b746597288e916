/*
 * Dagger factory for the plus-post mapper. get calls PlusPostModule.providePlusPostMapper on each
 * invocation and throws NullPointerException on a null result; the DoubleCheck wrapper in
 * DaggerPlusPostComponent limits this to one mapper per component.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.di;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.mapper.PlusPostMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlusPostModule_ProvidePlusPostMapperFactory implements Factory<PlusPostMapper> {
  private final PlusPostModule module;

  public PlusPostModule_ProvidePlusPostMapperFactory(PlusPostModule module) {  
    this.module = module;
  }

  @Override
  public PlusPostMapper get() {  
    return Preconditions.checkNotNull(
        module.providePlusPostMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlusPostMapper> create(PlusPostModule module) {  
    return new PlusPostModule_ProvidePlusPostMapperFactory(module);
  }
}
