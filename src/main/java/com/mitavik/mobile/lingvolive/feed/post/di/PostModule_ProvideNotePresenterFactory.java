/*
 * Assembles a PostPresenter by resolving thirteen dependencies from their providers and passing
 * them all to PostModule.provideNotePresenter. The inputs cover the user profile, the post,
 * comment, author and info mappers, the posts API, the complaint, remove-post and comment
 * interactors, an error mapper, a PostBus, the SetAsViewed interactor and a NotificationUpdater.
 * Several of these come from sibling factories in this package. The constructor and create only
 * store references, so no dependency is built until get runs.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.CommentInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.author.mapper.AuthorMapper;
import com.mitavik.mobile.lingvolive.feed.base.CommentsMapper;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.info.mapper.InfoMapper;
import com.mitavik.mobile.lingvolive.feed.post.error.PostErrorMapper;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter.PostPresenter;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.mapper.PostMapper;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideNotePresenterFactory implements Factory<PostPresenter> {
  /**
   * Receives each module call. The thirteen provider fields below hold one input each and are read
   * only inside get.
   */
  private final PostModule module;

  private final Provider<Profile> profileProvider;

  private final Provider<PostMapper> mapperProvider;

  private final Provider<LingvoLivePostsApi> apiProvider;

  private final Provider<CommentsMapper> commentsMapperProvider;

  private final Provider<AuthorMapper> authorMapperProvider;

  private final Provider<InfoMapper> infoMapperProvider;

  private final Provider<ComplaintInteractor> complaintInteractorProvider;

  private final Provider<RemovePostInteractor> removePostInteractorProvider;

  private final Provider<CommentInteractor> commentInteractorProvider;

  private final Provider<PostErrorMapper> errorMapperProvider;

  private final Provider<PostBus> postBusProvider;

  private final Provider<SetAsViewed> setAsViewedProvider;

  private final Provider<NotificationUpdater> notificationUpdaterProvider;

  /**
   * Parameter order must match create and the field assignments. The types are all distinct, so
   * passing providers in the wrong positions fails to compile rather than mixing them up silently.
   */
  public PostModule_ProvideNotePresenterFactory(
      PostModule module,
      Provider<Profile> profileProvider,
      Provider<PostMapper> mapperProvider,
      Provider<LingvoLivePostsApi> apiProvider,
      Provider<CommentsMapper> commentsMapperProvider,
      Provider<AuthorMapper> authorMapperProvider,
      Provider<InfoMapper> infoMapperProvider,
      Provider<ComplaintInteractor> complaintInteractorProvider,
      Provider<RemovePostInteractor> removePostInteractorProvider,
      Provider<CommentInteractor> commentInteractorProvider,
      Provider<PostErrorMapper> errorMapperProvider,
      Provider<PostBus> postBusProvider,
      Provider<SetAsViewed> setAsViewedProvider,
      Provider<NotificationUpdater> notificationUpdaterProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
    this.commentsMapperProvider = commentsMapperProvider;
    this.authorMapperProvider = authorMapperProvider;
    this.infoMapperProvider = infoMapperProvider;
    this.complaintInteractorProvider = complaintInteractorProvider;
    this.removePostInteractorProvider = removePostInteractorProvider;
    this.commentInteractorProvider = commentInteractorProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.postBusProvider = postBusProvider;
    this.setAsViewedProvider = setAsViewedProvider;
    this.notificationUpdaterProvider = notificationUpdaterProvider;
  }

  @Override
  public PostPresenter get() {
    return Preconditions.checkNotNull(
        module.provideNotePresenter(
            profileProvider.get(),
            mapperProvider.get(),
            apiProvider.get(),
            commentsMapperProvider.get(),
            authorMapperProvider.get(),
            infoMapperProvider.get(),
            complaintInteractorProvider.get(),
            removePostInteractorProvider.get(),
            commentInteractorProvider.get(),
            errorMapperProvider.get(),
            postBusProvider.get(),
            setAsViewedProvider.get(),
            notificationUpdaterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same fourteen arguments in the same order
   * and resolving none of them.
   */
  public static Factory<PostPresenter> create(
      PostModule module,
      Provider<Profile> profileProvider,
      Provider<PostMapper> mapperProvider,
      Provider<LingvoLivePostsApi> apiProvider,
      Provider<CommentsMapper> commentsMapperProvider,
      Provider<AuthorMapper> authorMapperProvider,
      Provider<InfoMapper> infoMapperProvider,
      Provider<ComplaintInteractor> complaintInteractorProvider,
      Provider<RemovePostInteractor> removePostInteractorProvider,
      Provider<CommentInteractor> commentInteractorProvider,
      Provider<PostErrorMapper> errorMapperProvider,
      Provider<PostBus> postBusProvider,
      Provider<SetAsViewed> setAsViewedProvider,
      Provider<NotificationUpdater> notificationUpdaterProvider) {
    return new PostModule_ProvideNotePresenterFactory(
        module,
        profileProvider,
        mapperProvider,
        apiProvider,
        commentsMapperProvider,
        authorMapperProvider,
        infoMapperProvider,
        complaintInteractorProvider,
        removePostInteractorProvider,
        commentInteractorProvider,
        errorMapperProvider,
        postBusProvider,
        setAsViewedProvider,
        notificationUpdaterProvider);
  }
}
