/*
 * Dagger module that supplies a new GlideImageLoader, built on the injected Context, as
 * IImageLoader.
 */
package com.mitavik.mobile.lingvolive.net.image;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageLoaderModule {
    @Provides
    public IImageLoader provideImageLoader(Context context) {
        return new GlideImageLoader(context);
    }
}
