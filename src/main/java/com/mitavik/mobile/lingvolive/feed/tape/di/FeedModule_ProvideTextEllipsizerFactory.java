/*
 * Dagger Factory that builds a TextEllipsizer from the Context returned by its provider, via
 * FeedModule.provideTextEllipsizer.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideTextEllipsizerFactory implements Factory<TextEllipsizer> {
  private final FeedModule module;

  private final Provider<Context> contextProvider;

  public FeedModule_ProvideTextEllipsizerFactory(
      FeedModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TextEllipsizer get() {
    // Each call fetches the context and builds a fresh ellipsizer. A null from the module ends in
    // a NullPointerException carrying this message instead of a null dependency.
    return Preconditions.checkNotNull(
        module.provideTextEllipsizer(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextEllipsizer> create(
      FeedModule module,
      Provider<Context> contextProvider) {
    return new FeedModule_ProvideTextEllipsizerFactory(module, contextProvider);
  }
}
