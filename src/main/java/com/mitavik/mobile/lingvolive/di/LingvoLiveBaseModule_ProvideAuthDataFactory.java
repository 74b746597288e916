/*
 * Supplies AuthData by calling the module's provideAuthData on every get, with no caching in this
 * class. A null return fails with a NullPointerException carrying the message below.
 */
package com.mitavik.mobile.lingvolive.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LingvoLiveBaseModule_ProvideAuthDataFactory implements Factory<AuthData> {
  private final LingvoLiveBaseModule module;

  public LingvoLiveBaseModule_ProvideAuthDataFactory(LingvoLiveBaseModule module) {
    this.module = module;
  }

  @Override
  public AuthData get() {
    return Preconditions.checkNotNull(
        module.provideAuthData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthData> create(LingvoLiveBaseModule module) {
    return new LingvoLiveBaseModule_ProvideAuthDataFactory(module);
  }
}
