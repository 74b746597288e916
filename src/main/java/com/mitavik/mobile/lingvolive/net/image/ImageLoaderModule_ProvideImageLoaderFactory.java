/*
 * Dagger factory that produces an IImageLoader by fetching a Context from its provider and passing
 * it to ImageLoaderModule.
 */
package com.mitavik.mobile.lingvolive.net.image;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderModule_ProvideImageLoaderFactory implements Factory<IImageLoader> {
  private final ImageLoaderModule module;
  private final Provider<Context> contextProvider;

  public ImageLoaderModule_ProvideImageLoaderFactory(ImageLoaderModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IImageLoader get() {  
    // The Context is fetched anew on every get(), and a null result from the module becomes a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideImageLoader(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IImageLoader> create(ImageLoaderModule module, Provider<Context> contextProvider) {  
    return new ImageLoaderModule_ProvideImageLoaderFactory(module, contextProvider);
  }
}
