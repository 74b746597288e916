/*
 * Supplies SearchInteractor by resolving a LingvoLiveTranslateApiWrapper and an OfflineSearch and
 * passing both to SlovnikModule.provideSearchInteractor, which reorders them for the
 * SearchInteractor constructor.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveTranslateApiWrapper;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;
import com.mitavik.mobile.lingvolive.slovnik.logic.SearchInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideSearchInteractorFactory implements Factory<SearchInteractor> {

    private final SlovnikModule module;
    /**
     * This provider yields the translate API wrapper, not the create API wrapper that the
     * presenter factory's field of the same name supplies.
     */
    private final Provider<LingvoLiveTranslateApiWrapper> wrapperProvider;
    private final Provider<OfflineSearch> offlineSearchProvider;

    public SlovnikModule_ProvideSearchInteractorFactory(
            SlovnikModule module,
            Provider<LingvoLiveTranslateApiWrapper> wrapperProvider,
            Provider<OfflineSearch> offlineSearchProvider) {
        this.module = module;
        this.wrapperProvider = wrapperProvider;
        this.offlineSearchProvider = offlineSearchProvider;
    }

    @Override
    public SearchInteractor get() {
        // The wrapper is fetched before the offline search because the arguments follow the module
        // method's parameter order. A null result is rejected with this message.
        return Preconditions.checkNotNull(
                module.provideSearchInteractor(wrapperProvider.get(), offlineSearchProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchInteractor> create(
            SlovnikModule module,
            Provider<LingvoLiveTranslateApiWrapper> wrapperProvider,
            Provider<OfflineSearch> offlineSearchProvider) {
        return new SlovnikModule_ProvideSearchInteractorFactory(module, wrapperProvider, offlineSearchProvider);
    }
}
