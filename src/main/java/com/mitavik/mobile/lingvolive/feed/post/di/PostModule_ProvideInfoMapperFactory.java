/*
 * Supplies an InfoMapper directly from PostModule.provideInfoMapper. The module is the only state,
 * and get calls it again on each request.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.info.mapper.InfoMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostModule_ProvideInfoMapperFactory implements Factory<InfoMapper> {
  private final PostModule module;

  public PostModule_ProvideInfoMapperFactory(PostModule module) {
    this.module = module;
  }

  @Override
  public InfoMapper get() {
    return Preconditions.checkNotNull(
        module.provideInfoMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a new factory.
   */
  public static Factory<InfoMapper> create(PostModule module) {
    return new PostModule_ProvideInfoMapperFactory(module);
  }
}
