/*
 * Creates the SummaryPresenter that wraps the named presenter and the view state, by calling
 * SummaryModule.provideCommunicationBus with values read from two providers. It keeps no instance
 * itself; the component adds DoubleCheck to hold one.
 */
package com.mitavik.mobile.lingvolive.zones.summary.di;

import com.mitavik.mobile.lingvolive.zones.summary.ui.ui.viewmodel.SummaryViewState;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter.SummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryModule_ProvideCommunicationBusFactory implements Factory<SummaryPresenter> {
    private final SummaryModule module;
    private final Provider<SummaryPresenter> presenterProvider;
    private final Provider<SummaryViewState> viewStateProvider;

    public SummaryModule_ProvideCommunicationBusFactory(
            SummaryModule module,
            Provider<SummaryPresenter> presenterProvider,
            Provider<SummaryViewState> viewStateProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.viewStateProvider = viewStateProvider;
    }

    @Override
    public SummaryPresenter get() {
        return Preconditions.checkNotNull(
                module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SummaryPresenter> create(
            SummaryModule module,
            Provider<SummaryPresenter> presenterProvider,
            Provider<SummaryViewState> viewStateProvider) {
        return new SummaryModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
    }
}
