/*
 * Dagger Factory that builds a PostKindsMapper through FeedModule.providePostKindsMapper. It needs
 * no other bindings.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.feed.api.mapper.PostKindsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedModule_ProvidePostKindsMapperFactory implements Factory<PostKindsMapper> {
  private final FeedModule module;

  public FeedModule_ProvidePostKindsMapperFactory(FeedModule module) {
    this.module = module;
  }

  @Override
  public PostKindsMapper get() {
    // Each call builds a new mapper. checkNotNull throws with this message if the module returns
    // null.
    return Preconditions.checkNotNull(
        module.providePostKindsMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostKindsMapper> create(FeedModule module) {
    return new FeedModule_ProvidePostKindsMapperFactory(module);
  }
}
