/*
 * Supplies the unqualified SlovnikPresenter by resolving the presenter and view state providers
 * and passing both to SlovnikModule.provideCommunicationBus. The factory stores no result, so
 * every get() builds afresh.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenter;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideCommunicationBusFactory implements Factory<SlovnikPresenter> {

    private final SlovnikModule module;
    /**
     * Yields the presenter that the bus wraps; which binding feeds it is decided by whoever calls
     * create or the constructor.
     */
    private final Provider<SlovnikPresenter> presenterProvider;
    private final Provider<SlovnikViewState> viewStateProvider;

    public SlovnikModule_ProvideCommunicationBusFactory(
            SlovnikModule module,
            Provider<SlovnikPresenter> presenterProvider,
            Provider<SlovnikViewState> viewStateProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.viewStateProvider = viewStateProvider;
    }

    @Override
    public SlovnikPresenter get() {
        // The presenter is resolved before the view state because Java evaluates arguments left to
        // right. A null from the module method makes checkNotNull throw with this message.
        return Preconditions.checkNotNull(
                module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SlovnikPresenter> create(
            SlovnikModule module,
            Provider<SlovnikPresenter> presenterProvider,
            Provider<SlovnikViewState> viewStateProvider) {
        return new SlovnikModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
    }
}
