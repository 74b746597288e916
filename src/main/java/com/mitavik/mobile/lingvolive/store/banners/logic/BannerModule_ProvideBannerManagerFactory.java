/*
 * Dagger factory that builds a BannerManager on each get call by taking a Context from its
 * provider and passing it to BannerModule.provideBannerManager. Callers use the static create
 * method to wire it.
 */
package com.mitavik.mobile.lingvolive.store.banners.logic;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannerModule_ProvideBannerManagerFactory implements Factory<BannerManager> {
  private final BannerModule module;
  private final Provider<Context> contextProvider;
  public BannerModule_ProvideBannerManagerFactory(BannerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BannerManager get() {
    // Throws a NullPointerException with this message if the module method returns null, because
    // that method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideBannerManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannerManager> create(BannerModule module, Provider<Context> contextProvider) {
    return new BannerModule_ProvideBannerManagerFactory(module, contextProvider);
  }
}
