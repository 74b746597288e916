/*
 * Dagger module that supplies the BannerManager, backed by a StorageImpl opened with the name
 * "banners" on the injected Context.
 */
package com.mitavik.mobile.lingvolive.store.banners.logic;

import android.content.Context;

import com.mitavik.mobile.lingvolive.storage.StorageImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class BannerModule {
    @Provides
    @Singleton
    public BannerManager provideBannerManager(Context context) {
        return new BannerManager(new StorageImpl(context, "banners"));
    }
}
