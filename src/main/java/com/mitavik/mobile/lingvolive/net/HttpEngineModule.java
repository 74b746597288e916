/*
 * Dagger module that supplies an HttpEngine wherever IHttpEngine is injected.
 */
package com.mitavik.mobile.lingvolive.net;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class HttpEngineModule {
    @Provides
    @Singleton
    public IHttpEngine provideHttpEngine() {
        return new HttpEngine();
    }
}
