/*
 * Factory that gets the banners mapper from the module's provider method. get() fails with a
 * NullPointerException and the given message if that method returns null.
 */
package com.mitavik.mobile.lingvolive.store.banners.di;

import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.mapper.BannersMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannersModule_ProvideBannersMapperFactory implements Factory<BannersMapper> {
  private final BannersModule module;

  public BannersModule_ProvideBannersMapperFactory(BannersModule module) {
    this.module = module;
  }

  @Override
  public BannersMapper get() {
    return Preconditions.checkNotNull(
        module.provideBannersMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannersMapper> create(BannersModule module) {
    return new BannersModule_ProvideBannersMapperFactory(module);
  }
}
