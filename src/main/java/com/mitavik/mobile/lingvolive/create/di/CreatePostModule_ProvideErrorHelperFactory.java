/*
 * Supplies LingvoLiveApiErrorHelper. Each get() takes Gson from its provider and passes it to
 * CreatePostModule.provideErrorHelper. A null result is rejected by Preconditions.checkNotNull
 * with a NullPointerException.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreatePostModule_ProvideErrorHelperFactory
    implements Factory<LingvoLiveApiErrorHelper> {
  private final CreatePostModule module;

  private final Provider<Gson> gsonProvider;

  public CreatePostModule_ProvideErrorHelperFactory(
      CreatePostModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LingvoLiveApiErrorHelper get() {
    return Preconditions.checkNotNull(
        module.provideErrorHelper(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveApiErrorHelper> create(
      CreatePostModule module, Provider<Gson> gsonProvider) {
    return new CreatePostModule_ProvideErrorHelperFactory(module, gsonProvider);
  }
}
