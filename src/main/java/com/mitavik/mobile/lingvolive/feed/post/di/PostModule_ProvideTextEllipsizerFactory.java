/*
 * Supplies a TextEllipsizer by handing an Android Context from its provider to
 * PostModule.provideTextEllipsizer. The ellipsizer is consumed by the author-mapper and
 * note-mapper factories in this package. The context is not read until get.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideTextEllipsizerFactory
    implements Factory<TextEllipsizer> {
  private final PostModule module;

  private final Provider<Context> contextProvider;

  public PostModule_ProvideTextEllipsizerFactory(
      PostModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TextEllipsizer get() {
    return Preconditions.checkNotNull(
        module.provideTextEllipsizer(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the module and the context provider.
   */
  public static Factory<TextEllipsizer> create(
      PostModule module, Provider<Context> contextProvider) {
    return new PostModule_ProvideTextEllipsizerFactory(module, contextProvider);
  }
}
