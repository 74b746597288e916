/*
 * Supplies a single @Singleton PostBus, so everything injected from one component shares its
 * subjects.
 */
package com.mitavik.mobile.lingvolive.feed.bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BusModule {

    @Provides
    @Singleton
    PostBus providePostBus() {
        return new PostBus();
    }
}
