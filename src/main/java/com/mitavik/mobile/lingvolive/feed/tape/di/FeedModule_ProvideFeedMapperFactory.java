/*
 * Dagger Factory that builds a FeedMapper from a Profile and a TextEllipsizer, each taken from its
 * own provider, via FeedModule.provideFeedMapper.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.FeedMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;
import com.mitavik.mobile.lingvolive.model.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideFeedMapperFactory implements Factory<FeedMapper> {
  private final FeedModule module;

  private final Provider<Profile> profileProvider;

  private final Provider<TextEllipsizer> textEllipsizerProvider;

  public FeedModule_ProvideFeedMapperFactory(
      FeedModule module,
      Provider<Profile> profileProvider,
      Provider<TextEllipsizer> textEllipsizerProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.textEllipsizerProvider = textEllipsizerProvider;
  }

  @Override
  public FeedMapper get() {
    // Both providers are queried on every call, profile first, because arguments are evaluated
    // left to right. The mapper is built anew each time, and a null from the module makes
    // checkNotNull throw with this message.
    return Preconditions.checkNotNull(
        module.provideFeedMapper(profileProvider.get(), textEllipsizerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedMapper> create(
      FeedModule module,
      Provider<Profile> profileProvider,
      Provider<TextEllipsizer> textEllipsizerProvider) {
    return new FeedModule_ProvideFeedMapperFactory(module, profileProvider, textEllipsizerProvider);
  }
}
