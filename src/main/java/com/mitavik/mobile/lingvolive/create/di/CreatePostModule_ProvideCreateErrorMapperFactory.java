/*
 * Supplies CreateErrorMapper. Each get() takes a LingvoLiveApiErrorHelper from its provider and
 * passes it to CreatePostModule.provideCreateErrorMapper. A null result throws
 * NullPointerException with the message shown, since the provides method is not @Nullable.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreatePostModule_ProvideCreateErrorMapperFactory
    implements Factory<CreateErrorMapper> {
  private final CreatePostModule module;

  private final Provider<LingvoLiveApiErrorHelper> helperProvider;

  public CreatePostModule_ProvideCreateErrorMapperFactory(
      CreatePostModule module, Provider<LingvoLiveApiErrorHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public CreateErrorMapper get() {
    return Preconditions.checkNotNull(
        module.provideCreateErrorMapper(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateErrorMapper> create(
      CreatePostModule module, Provider<LingvoLiveApiErrorHelper> helperProvider) {
    return new CreatePostModule_ProvideCreateErrorMapperFactory(module, helperProvider);
  }
}
