/*
 * Dagger module that supplies the language-directions manager and the store presenter, each built
 * with its no-argument constructor.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.di;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager.LangDirectionsManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.presenter.LangDirectionsStorePresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LangDirectionsModule {

    @Provides
    @Singleton
    public LangDirectionsManager provideLangDirectionsManager() {
        return new LangDirectionsManager();
    }

    /**
     * Unscoped, so a new presenter is created on each request.
     */
    @Provides
    public LangDirectionsStorePresenter provideLangDirectionsPresenter() {
        return new LangDirectionsStorePresenter();
    }
}
