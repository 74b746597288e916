/*
 * Dagger factory for the Tkn binding, with no dependencies. Each get call runs MtModule.provideTkn
 * and rejects a null result.
 */
package com.mitavik.mobile.lingvolive.mt.di;

import com.mitavik.mobile.lingvolive.mt.rest.tkn.Tkn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MtModule_ProvideTknFactory implements Factory<Tkn> {
  private final MtModule module;

  public MtModule_ProvideTknFactory(MtModule module) {
    this.module = module;
  }

  @Override
  public Tkn get() {
    // Never null in practice, because provideTkn returns either a TknImpl or an InvalidTkn.
    return Preconditions.checkNotNull(
        module.provideTkn(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tkn> create(MtModule module) {
    return new MtModule_ProvideTknFactory(module);
  }
}
