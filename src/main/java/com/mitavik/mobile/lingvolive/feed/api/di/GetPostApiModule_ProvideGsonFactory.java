/*
 * Dagger factory that asks GetPostApiModule.provideGson for a Gson on each get, without caching.
 * When the module returns null, a NullPointerException is thrown in place of the value.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetPostApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final GetPostApiModule module;

  public GetPostApiModule_ProvideGsonFactory(GetPostApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GetPostApiModule module) {
    return new GetPostApiModule_ProvideGsonFactory(module);
  }
}
