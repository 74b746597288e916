/*
 * Dagger module binding one EngineObservable built from the injected Context and one OfflineSearch
 * built on top of it. Because both are @Singleton, they are shared within the component.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class EngineModule {
    @Provides
    @Singleton
    EngineObservable provideEngineObservable(Context context) {
        return new EngineObservable(context);
    }

    @Provides
    @Singleton
    OfflineSearch provideOfflineSearch(EngineObservable engineObservable) {
        return new OfflineSearch(engineObservable);
    }
}
