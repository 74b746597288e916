/*
 * Dagger factory for PostsApiModule.provideGson. Every get calls the module again, so scoping is
 * up to the component, and a null from the module is turned into a NullPointerException.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostsApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final PostsApiModule module;

  public PostsApiModule_ProvideGsonFactory(PostsApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(PostsApiModule module) {
    return new PostsApiModule_ProvideGsonFactory(module);
  }
}
