/*
 * Supplies a PostMapper through PostModule.provideNoteMapper, using the current Profile and a
 * TextEllipsizer, each taken from its own provider. Construction only records the three
 * references. The Profile is looked up at get time, so a mapper built later reflects whatever the
 * profile provider returns then.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.mapper.PostMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;
import com.mitavik.mobile.lingvolive.model.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideNoteMapperFactory
    implements Factory<PostMapper> {
  private final PostModule module;

  private final Provider<Profile> profileProvider;

  private final Provider<TextEllipsizer> ellipsizerProvider;

  public PostModule_ProvideNoteMapperFactory(
      PostModule module,
      Provider<Profile> profileProvider,
      Provider<TextEllipsizer> ellipsizerProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.ellipsizerProvider = ellipsizerProvider;
  }

  @Override
  public PostMapper get() {
    return Preconditions.checkNotNull(
        module.provideNoteMapper(profileProvider.get(), ellipsizerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor's parameter order: module, profile, then ellipsizer.
   */
  public static Factory<PostMapper> create(
      PostModule module,
      Provider<Profile> profileProvider,
      Provider<TextEllipsizer> ellipsizerProvider) {
    return new PostModule_ProvideNoteMapperFactory(module, profileProvider, ellipsizerProvider);
  }
}
