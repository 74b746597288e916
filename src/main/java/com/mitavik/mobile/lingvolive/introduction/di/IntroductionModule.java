/*
 * Dagger module that provides the intro storage manager and the intro state manager as singletons.
 * The state manager is built on the storage manager the graph provides, so both work with one
 * persisted state tag.
 */
package com.mitavik.mobile.lingvolive.introduction.di;

import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManager;
import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManagerImpl;
import com.mitavik.mobile.lingvolive.introduction.storage.IntroStorageManager;
import com.mitavik.mobile.lingvolive.introduction.storage.IntroStorageManagerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class IntroductionModule {

    @Provides
    @Singleton
    IntroStorageManager provideIntroStorageManager() {
        return new IntroStorageManagerImpl();
    }

    @Provides
    @Singleton
    IntroStateManager provideIntroStateManager(IntroStorageManager introStorageManagerImpl) {
        return new IntroStateManagerImpl(introStorageManagerImpl);
    }
}
