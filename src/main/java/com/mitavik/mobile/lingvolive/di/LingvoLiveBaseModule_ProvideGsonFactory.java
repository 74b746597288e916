/*
 * Dagger factory for the Gson made by LingvoLiveBaseModule.provideGson. It calls the module anew
 * on every get and keeps nothing itself. A null result becomes a NullPointerException carrying the
 * message below.
 */
package com.mitavik.mobile.lingvolive.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LingvoLiveBaseModule_ProvideGsonFactory implements Factory<Gson> {
  private final LingvoLiveBaseModule module;

  public LingvoLiveBaseModule_ProvideGsonFactory(LingvoLiveBaseModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(LingvoLiveBaseModule module) {
    return new LingvoLiveBaseModule_ProvideGsonFactory(module);
  }
}
