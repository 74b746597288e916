/*
 * Supplies an AuthorMapper by taking a TextEllipsizer from its provider and passing it to
 * PostModule.provideAuthorMapper. Construction only stores the module and the provider, so the
 * ellipsizer is not resolved until get runs.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.author.mapper.AuthorMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideAuthorMapperFactory implements Factory<AuthorMapper> {
  private final PostModule module;

  private final Provider<TextEllipsizer> ellipsizerProvider;

  public PostModule_ProvideAuthorMapperFactory(
      PostModule module, Provider<TextEllipsizer> ellipsizerProvider) {
    this.module = module;
    this.ellipsizerProvider = ellipsizerProvider;
  }

  @Override
  public AuthorMapper get() {
    return Preconditions.checkNotNull(
        module.provideAuthorMapper(ellipsizerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. It resolves nothing eagerly.
   */
  public static Factory<AuthorMapper> create(
      PostModule module, Provider<TextEllipsizer> ellipsizerProvider) {
    return new PostModule_ProvideAuthorMapperFactory(module, ellipsizerProvider);
  }
}
