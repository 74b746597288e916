/*
 * Dagger Factory for the @Named("presenter") FeedPresenter, the FeedPresenterImpl that the
 * communication bus wraps. It holds one provider for each of the eight dependencies of
 * FeedModule.provideFeedPresenter. On get() it resolves all eight and passes them in the module
 * method's parameter order.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.api.mapper.PostKindsMapper;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.tape.error.FeedErrorMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenter;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.FeedMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideFeedPresenterFactory implements Factory<FeedPresenter> {
  private final FeedModule module;

  /**
   * The API held by this provider is the same one the complaint and remove-post factories use, so
   * under fragment scope all three receive one instance.
   */
  private final Provider<LingvoLivePostsApi> postsApiProvider;

  private final Provider<ComplaintInteractor> complaintInteractorProvider;

  private final Provider<RemovePostInteractor> removePostInteractorProvider;

  private final Provider<TutorCardHelper> tutorCardHelperProvider;

  private final Provider<FeedMapper> mapperProvider;

  private final Provider<FeedErrorMapper> errorMapperProvider;

  private final Provider<PostKindsMapper> postKindsMapperProvider;

  private final Provider<PostBus> postBusProvider;

  public FeedModule_ProvideFeedPresenterFactory(
      FeedModule module,
      Provider<LingvoLivePostsApi> postsApiProvider,
      Provider<ComplaintInteractor> complaintInteractorProvider,
      Provider<RemovePostInteractor> removePostInteractorProvider,
      Provider<TutorCardHelper> tutorCardHelperProvider,
      Provider<FeedMapper> mapperProvider,
      Provider<FeedErrorMapper> errorMapperProvider,
      Provider<PostKindsMapper> postKindsMapperProvider,
      Provider<PostBus> postBusProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
    this.complaintInteractorProvider = complaintInteractorProvider;
    this.removePostInteractorProvider = removePostInteractorProvider;
    this.tutorCardHelperProvider = tutorCardHelperProvider;
    this.mapperProvider = mapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.postKindsMapperProvider = postKindsMapperProvider;
    this.postBusProvider = postBusProvider;
  }

  /**
   * Each provider type is distinct, so putting an argument in the wrong position below fails to
   * compile rather than miswiring at runtime.
   */
  @Override
  public FeedPresenter get() {
    // The eight get() calls run in order, from the posts API through to the post bus, and each may
    // trigger its own factory. For example, mapperProvider builds a FeedMapper, which first needs
    // a Profile and a TextEllipsizer. No presenter is cached here; a null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFeedPresenter(
            postsApiProvider.get(),
            complaintInteractorProvider.get(),
            removePostInteractorProvider.get(),
            tutorCardHelperProvider.get(),
            mapperProvider.get(),
            errorMapperProvider.get(),
            postKindsMapperProvider.get(),
            postBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static counterpart of the constructor that takes the same nine arguments in the same order
   * and returns the factory typed as Factory<FeedPresenter>.
   */
  public static Factory<FeedPresenter> create(
      FeedModule module,
      Provider<LingvoLivePostsApi> postsApiProvider,
      Provider<ComplaintInteractor> complaintInteractorProvider,
      Provider<RemovePostInteractor> removePostInteractorProvider,
      Provider<TutorCardHelper> tutorCardHelperProvider,
      Provider<FeedMapper> mapperProvider,
      Provider<FeedErrorMapper> errorMapperProvider,
      Provider<PostKindsMapper> postKindsMapperProvider,
      Provider<PostBus> postBusProvider) {
    return new FeedModule_ProvideFeedPresenterFactory(
        module,
        postsApiProvider,
        complaintInteractorProvider,
        removePostInteractorProvider,
        tutorCardHelperProvider,
        mapperProvider,
        errorMapperProvider,
        postKindsMapperProvider,
        postBusProvider);
  }
}
