/*
 * Dagger module that wires the feed screen: a presenter built from the posts API, two interactors,
 * three mappers and a post bus is wrapped in a communication bus that also holds a file-backed
 * view state. Every binding here is @PerFragment, so within one fragment component each type is
 * built once and shared; for example, one LingvoLivePostsApi instance reaches the presenter and
 * both interactors. Context, Profile, Gson, PostBus and LingvoLivePostsApi have no provider in
 * this module, so the component that installs it must supply them.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.api.mapper.PostKindsMapper;
import com.mitavik.mobile.lingvolive.feed.api.mapper.PostKindsMapperImpl;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.tape.communication.FeedCommunicationBus;
import com.mitavik.mobile.lingvolive.feed.tape.error.FeedErrorMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenter;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenterImpl;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewState;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.FeedMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.FeedMapperImpl;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class FeedModule {

    @PerFragment
    @Provides
    FeedPresenter provideCommunicationBus(@Named("presenter") FeedPresenter presenter,
                                          FeedViewState viewState) {
        return new FeedCommunicationBus(presenter, viewState);
    }

    /**
     * The qualifier means that only the communication bus asks for the bare implementation. All
     * eight arguments come from other bindings in the same graph.
     */
    @PerFragment
    @Provides
    @Named("presenter")
    FeedPresenter provideFeedPresenter(@NonNull LingvoLivePostsApi api,
                                       @NonNull ComplaintInteractor complaintInteractor,
                                       @NonNull RemovePostInteractor removePostInteractor,
                                       @NonNull TutorCardHelper tutorCardHelper,
                                       @NonNull FeedMapper mapper,
                                       @NonNull FeedErrorMapper errorMapper,
                                       @NonNull PostKindsMapper postKindsMapper,
                                       @NonNull PostBus postBus) {

        return new FeedPresenterImpl(api,
                complaintInteractor,
                removePostInteractor,
                tutorCardHelper,
                mapper,
                errorMapper,
                postKindsMapper,
                postBus);
    }

    @PerFragment
    @Provides
    FeedMapper provideFeedMapper(Profile profile, TextEllipsizer ellipsizer) {
        // The mapper gets the fragment-scoped TextEllipsizer bound just below, so both share one
        // Context for the life of the component.
        return new FeedMapperImpl(profile, ellipsizer);
    }

    @PerFragment
    @Provides
    TextEllipsizer provideTextEllipsizer(Context context) {
        return new TextEllipsizer(context);
    }

    @PerFragment
    @Provides
    ViewStateStorage provideViewStateStorage(Context context) {
        // The storage location is derived by PathProvider from the context and the name "Feed", so
        // renaming it changes the path handed to FileViewStateStorage.
        return new FileViewStateStorage(PathProvider.provide(context, "Feed"));
    }

    @PerFragment
    @Provides
    FeedViewState provideFeedViewState(ViewStateStorage storage) {
        // The view state reads and writes through the storage above. It goes to the communication
        // bus, not to the presenter.
        return new FeedViewState(storage);
    }

    @PerFragment
    @Provides
    LingvoLiveApiErrorHelper provideErrorHelper(Gson gson) {
        // This starts the error chain: Gson feeds this helper, the helper feeds FeedErrorMapper,
        // and the mapper reaches the presenter.
        return new LingvoLiveApiErrorHelper(gson);
    }

    @PerFragment
    @Provides
    FeedErrorMapper provideFeedErrorMapper(LingvoLiveApiErrorHelper apiErrorHelper) {
        return new FeedErrorMapper(apiErrorHelper);
    }

    @PerFragment
    @Provides
    RemovePostInteractor provideRemovePostInteractor(LingvoLivePostsApi api) {
        // Both interactors receive the same scoped API instance that the presenter gets.
        return new RemovePostInteractor(api);
    }

    @PerFragment
    @Provides
    ComplaintInteractor provideComplaintInteractor(LingvoLivePostsApi api) {
        return new ComplaintInteractor(api);
    }

    @PerFragment
    @Provides
    TutorCardHelper provideTutorCardHelper() {
        return new TutorCardHelper();
    }

    @PerFragment
    @Provides
    PostKindsMapper providePostKindsMapper() {
        return new PostKindsMapperImpl();
    }
}
