/*
 * Supplies the summary screen's presenter stack, with every binding scoped @PerFragment so each
 * component keeps one instance of each. The real presenter is bound under @Named("presenter").
 * SummaryCommunicationBus wraps it together with a view state persisted through file storage, and
 * that wrapper is the unqualified SummaryPresenter binding.
 */
package com.mitavik.mobile.lingvolive.zones.summary.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.zones.summary.ui.communication.SummaryCommunicationBus;
import com.mitavik.mobile.lingvolive.zones.summary.ui.ui.viewmodel.SummaryViewState;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter.SummaryPresenter;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter.SummaryPresenterImpl;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class SummaryModule {

    /**
     * The qualifier keeps this binding apart from the unqualified SummaryPresenter below; without
     * it both methods would supply the same key.
     */
    @Provides
    @PerFragment
    @Named("presenter")
    SummaryPresenter provideSummaryPresenter(LingvoLivePostsApi lingvoLivePostsApi) {
        return new SummaryPresenterImpl(lingvoLivePostsApi);
    }

    @Provides
    @PerFragment
    SummaryPresenter provideCommunicationBus(@Named("presenter") SummaryPresenter presenter, SummaryViewState summaryViewState) {
        return new SummaryCommunicationBus(presenter, summaryViewState);
    }

    /**
     * Files go under the path that PathProvider derives from the context and the name "Summary".
     */
    @Provides
    @PerFragment
    ViewStateStorage provideViewStateStorage(Context context) {
        return new FileViewStateStorage(PathProvider.provide(context, "Summary"));
    }

    @Provides
    @PerFragment
    SummaryViewState provideSummaryViewState(ViewStateStorage viewStateStorage) {
        return new SummaryViewState(viewStateStorage);
    }

    /**
     * Uses the injected Gson, which the component takes from Graph rather than from
     * PostsApiModule.
     */
    @Provides
    @PerFragment
    LingvoLiveApiErrorHelper provideErrorHelper(Gson gson) {
        return new LingvoLiveApiErrorHelper(gson);
    }
}
