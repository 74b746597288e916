/*
 * Dagger factory that hands out the engine by calling the module's provide method. It rejects a
 * null result with a NullPointerException, because the method is not marked @Nullable.
 */
package com.mitavik.mobile.lingvolive.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpEngineModule_ProvideHttpEngineFactory implements Factory<IHttpEngine> {
    private final HttpEngineModule module;

    public HttpEngineModule_ProvideHttpEngineFactory(HttpEngineModule module) {
        this.module = module;
    }

    @Override
    public IHttpEngine get() {
        // Each get call invokes the module method again. Any reuse comes from @Singleton scoping.
        return Preconditions.checkNotNull(module.provideHttpEngine(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IHttpEngine> create(HttpEngineModule module) {
        return new HttpEngineModule_ProvideHttpEngineFactory(module);
    }
}
