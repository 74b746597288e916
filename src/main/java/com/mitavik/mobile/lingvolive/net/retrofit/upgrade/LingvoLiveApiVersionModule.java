/*
 * Dagger module that builds one ApiUpgradeManager singleton and exposes it under both the producer
 * and the publisher interfaces. Because both bindings return that same object, the two
 * LingvoLiveOkInterceptor instances, which receive the producer, feed the same stream that
 * publisher subscribers observe. The "store" and "api" interceptors differ only in the version
 * string passed to them.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.upgrade;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class LingvoLiveApiVersionModule {
    @Provides
    @Singleton
    @Named("store")
    LingvoLiveOkInterceptor provideLingvoliveOkStoreInterceptor(ApiUpgradeEventProducer producer) {
        return new LingvoLiveOkInterceptor(producer, "1.0");
    }

    @Provides
    @Singleton
    @Named("api")
    LingvoLiveOkInterceptor provideLingvoliveOkApiInterceptor(ApiUpgradeEventProducer producer) {
        return new LingvoLiveOkInterceptor(producer, String.valueOf(2));
    }

    @Provides
    @Singleton
    ApiUpgradeManager provideApiUpgradeManager() {
        return new ApiUpgradeManager();
    }

    @Provides
    @Singleton
    ApiUpgradeEventProducer provideApiUpgradeEventProducer(ApiUpgradeManager manager) {
        // Returning the injected manager instead of a new one is what links producers to
        // publishers.
        return manager;
    }

    @Provides
    @Singleton
    ApiUpgradeEventPublisher provideApiUpgradeEventPublisher(ApiUpgradeManager manager) {
        return manager;
    }
}
