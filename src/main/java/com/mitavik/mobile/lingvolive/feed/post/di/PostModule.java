/*
 * Supplies the post screen's objects, each one scoped per fragment so a component builds it at
 * most once. The presenter handed to callers is a PostCommunicationBus that wraps the
 * "presenter"-named PostPresenterImpl and a file-backed PostViewState. Mappers, interactors and
 * error handling are small objects built from the Profile, Context, Gson, posts API and
 * notification API that other modules or the Graph provide.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.CommentInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.author.mapper.AuthorMapper;
import com.mitavik.mobile.lingvolive.feed.base.CommentsMapper;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.info.mapper.InfoMapper;
import com.mitavik.mobile.lingvolive.feed.post.error.PostErrorMapper;
import com.mitavik.mobile.lingvolive.feed.post.ui.communication.PostCommunicationBus;
import com.mitavik.mobile.lingvolive.feed.post.ui.ui.viewmodel.PostViewState;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter.PostPresenter;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter.PostPresenterImpl;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.mapper.PostMapper;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.mapper.PostMapperImpl;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class PostModule {

    @PerFragment
    @Provides
    PostPresenter provideCommunicationBus(@Named("presenter") PostPresenter notePresenter, PostViewState noteViewState) {
        return new PostCommunicationBus(notePresenter, noteViewState);
    }

    /**
     * Named "presenter" so it does not clash with the unqualified bus binding above; in the
     * component only the bus consumes it.
     */
    @PerFragment
    @Provides
    @Named("presenter")
    PostPresenter provideNotePresenter(Profile myProfile
            , PostMapper postMapper
            , LingvoLivePostsApi postsApi
            , CommentsMapper commentsMapper
            , AuthorMapper authorMapper
            , InfoMapper infoMapper
            , ComplaintInteractor complaintInteractor
            , RemovePostInteractor removePostInteractor
            , CommentInteractor commentInteractor
            , PostErrorMapper postErrorMapper
            , PostBus postBus
            , SetAsViewed setAsViewed
            , NotificationUpdater notificationUpdater
    ) {
        // TutorCardHelper is created here rather than injected, so each presenter gets its own and
        // no other binding shares it.
        return new PostPresenterImpl(myProfile, postMapper, postsApi, commentsMapper, authorMapper, infoMapper, complaintInteractor, removePostInteractor, commentInteractor, new TutorCardHelper(), postErrorMapper, postBus, setAsViewed, notificationUpdater);
    }

    /**
     * Combines the AuthData from the Graph with the NotificationApi that NotificationApiModule
     * builds.
     */
    @PerFragment
    @Provides
    SetAsViewed provideSetAsViewedInteractor(AuthData authData, NotificationApi notificationApi) {
        return new SetAsViewed(authData, notificationApi);
    }

    @PerFragment
    @Provides
    PostMapper provideNoteMapper(Profile myProfile, TextEllipsizer textEllipsizer) {
        return new PostMapperImpl(myProfile, textEllipsizer);
    }

    /**
     * The storage directory is whatever PathProvider builds from the Context and the name "Post".
     */
    @PerFragment
    @Provides
    ViewStateStorage provideViewStateStorage(Context context) {
        return new FileViewStateStorage(PathProvider.provide(context, "Post"));
    }

    /**
     * The view state reads and writes through the scoped storage above, so it shares that
     * storage's path.
     */
    @PerFragment
    @Provides
    PostViewState providePostViewState(ViewStateStorage viewStateStorage) {
        return new PostViewState(viewStateStorage);
    }

    @PerFragment
    @Provides
    CommentsMapper provideCommentsMapper() {
        return new CommentsMapper();
    }

    @PerFragment
    @Provides
    AuthorMapper provideAuthorMapper(TextEllipsizer textEllipsizer) {
        return new AuthorMapper(textEllipsizer);
    }

    /**
     * One TextEllipsizer per scope, shared by PostMapperImpl and AuthorMapper.
     */
    @PerFragment
    @Provides
    TextEllipsizer provideTextEllipsizer(Context context) {
        return new TextEllipsizer(context);
    }

    @PerFragment
    @Provides
    InfoMapper provideInfoMapper() {
        return new InfoMapper();
    }

    /**
     * All three interactors take the same scoped posts API, which in this component is the wrapper
     * from PostsApiModule.
     */
    @PerFragment
    @Provides
    ComplaintInteractor provideComplaintInteractor(LingvoLivePostsApi postsApi) {
        return new ComplaintInteractor(postsApi);
    }

    @PerFragment
    @Provides
    RemovePostInteractor provideRemovePostInteractor(LingvoLivePostsApi postsApi) {
        return new RemovePostInteractor(postsApi);
    }

    @PerFragment
    @Provides
    CommentInteractor provideCommentInteractor(LingvoLivePostsApi postsApi) {
        return new CommentInteractor(postsApi);
    }

    /**
     * In this component the Gson here is the Graph's, not the posts API's, and PostErrorMapper
     * below builds on this helper.
     */
    @PerFragment
    @Provides
    LingvoLiveApiErrorHelper provideErrorHelper(Gson gson) {
        return new LingvoLiveApiErrorHelper(gson);
    }

    @PerFragment
    @Provides
    PostErrorMapper providePostErrorMapper(LingvoLiveApiErrorHelper errorHelper) {
        return new PostErrorMapper(errorHelper);
    }
}
