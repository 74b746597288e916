/*
 * Supplies a CommentsMapper straight from PostModule.provideCommentsMapper. It needs no other
 * dependencies, so the module reference is its only state.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.base.CommentsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostModule_ProvideCommentsMapperFactory
    implements Factory<CommentsMapper> {
  private final PostModule module;

  public PostModule_ProvideCommentsMapperFactory(PostModule module) {
    this.module = module;
  }

  @Override
  public CommentsMapper get() {
    return Preconditions.checkNotNull(
        module.provideCommentsMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a new factory.
   */
  public static Factory<CommentsMapper> create(PostModule module) {
    return new PostModule_ProvideCommentsMapperFactory(module);
  }
}
