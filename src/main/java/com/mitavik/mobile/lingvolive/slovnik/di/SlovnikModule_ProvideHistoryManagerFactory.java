/*
 * Creates OfflineHistoryManager instances through SlovnikModule.provideHistoryManager, which takes
 * no arguments.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlovnikModule_ProvideHistoryManagerFactory implements Factory<OfflineHistoryManager> {

    private final SlovnikModule module;

    public SlovnikModule_ProvideHistoryManagerFactory(SlovnikModule module) {
        this.module = module;
    }

    @Override
    public OfflineHistoryManager get() {
        // Each call yields a new manager from the module with nothing cached here; a null result
        // throws with the given message.
        return Preconditions.checkNotNull(
                module.provideHistoryManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineHistoryManager> create(SlovnikModule module) {
        return new SlovnikModule_ProvideHistoryManagerFactory(module);
    }
}
