/*
 * Produces the SummaryPresenter bound as @Named("presenter") by handing the LingvoLivePostsApi
 * from apiProvider to SummaryModule.provideSummaryPresenter. The component wraps the result of
 * create in DoubleCheck, so one presenter is kept per component.
 */
package com.mitavik.mobile.lingvolive.zones.summary.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter.SummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryModule_ProvideSummaryPresenterFactory implements Factory<SummaryPresenter> {
    private final SummaryModule module;
    private final Provider<LingvoLivePostsApi> apiProvider;

    public SummaryModule_ProvideSummaryPresenterFactory(
            SummaryModule module,
            Provider<LingvoLivePostsApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public SummaryPresenter get() {
        return Preconditions.checkNotNull(
                module.provideSummaryPresenter(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SummaryPresenter> create(
            SummaryModule module, Provider<LingvoLivePostsApi> apiProvider) {
        return new SummaryModule_ProvideSummaryPresenterFactory(module, apiProvider);
    }
}
