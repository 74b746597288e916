/*
 * Assembles the object graph for the single-post screen and hands out its presenter and a fragment
 * injector. initialize turns each value exposed by the parent Graph into a provider that refuses
 * null. It then chains module factory methods so each object receives its dependencies through
 * providers built earlier in the same method. Most providers are wrapped in DoubleCheck, so one
 * component instance builds that object once and reuses it; the unwrapped ones are not cached
 * here. getPresenter returns the cached communication bus, and inject fills a PostFragment's
 * fields from five providers. The Builder must receive a Graph before build.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.data.di.PartOfSpeechModule;
import com.mitavik.mobile.lingvolive.data.di.PartOfSpeechModule_ProvidePartOfSpeechDataFactory;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvideGsonFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvideLingvoLiveCreateApiFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvidePostsApiWrapperFactory;
import com.mitavik.mobile.lingvolive.feed.api.interactor.CommentInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.author.mapper.AuthorMapper;
import com.mitavik.mobile.lingvolive.feed.base.CommentsMapper;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.check.di.CheckConfirmedModule;
import com.mitavik.mobile.lingvolive.feed.check.di.CheckConfirmedModule_ProvideCheckConfirmedPassportHelperFactory;
import com.mitavik.mobile.lingvolive.feed.info.mapper.InfoMapper;
import com.mitavik.mobile.lingvolive.feed.post.error.PostErrorMapper;
import com.mitavik.mobile.lingvolive.feed.post.ui.ui.viewmodel.PostViewState;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostFragment;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter.PostPresenter;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.mapper.PostMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.notification.di.NotificationApiModule;
import com.mitavik.mobile.lingvolive.notification.di.NotificationApiModule_ProvideGsonFactory;
import com.mitavik.mobile.lingvolive.notification.di.NotificationApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.notification.di.NotificationApiModule_ProvideNotificationeApiFactory;
import com.mitavik.mobile.lingvolive.notification.di.NotificationApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DaggerPostComponent implements PostComponent {
  /**
   * Asks Graph.profile() on every get; shared by the post mapper, the inner presenter, the
   * passport helper and the fragment injector.
   */
  private Provider<Profile> profileProvider;

  /**
   * Context source for the text ellipsizer and the file-backed view state storage.
   */
  private Provider<Context> contextProvider;

  private Provider<TextEllipsizer> provideTextEllipsizerProvider;

  private Provider<PostMapper> provideNoteMapperProvider;

  /**
   * The Graph's Gson, read only when building the error helper; the posts API takes its Gson from
   * PostsApiModule through the next field instead.
   */
  private Provider<Gson> gsonProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Graph-supplied interceptor that both the posts and the notification interceptor lists are
   * built from.
   */
  private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

  private Provider<List<Interceptor>> provideInterceptorListProvider;

  private Provider<OkHttpProvider> provideOkHttpProvider;

  /**
   * Unwrapped posts API; its only consumer is the wrapper provider below, which every interactor
   * and the presenter use instead.
   */
  private Provider<LingvoLivePostsApi> provideLingvoLiveCreateApiProvider;

  private Provider<PostBus> postBusProvider;

  private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;

  /**
   * Same LingvoLivePostsApi type as the field above, built from it plus the post bus and error
   * helper; this single cached instance is shared by the three interactors and the inner
   * presenter.
   */
  private Provider<LingvoLivePostsApi> providePostsApiWrapperProvider;

  private Provider<CommentsMapper> provideCommentsMapperProvider;

  private Provider<AuthorMapper> provideAuthorMapperProvider;

  private Provider<InfoMapper> provideInfoMapperProvider;

  private Provider<ComplaintInteractor> provideComplaintInteractorProvider;

  private Provider<RemovePostInteractor> provideRemovePostInteractorProvider;

  private Provider<CommentInteractor> provideCommentInteractorProvider;

  private Provider<PostErrorMapper> providePostErrorMapperProvider;

  private Provider<AuthData> authDataProvider;

  /**
   * Notification API chain keeps its own Gson, interceptor list and HTTP provider, so it shares no
   * cached instance with the posts chain apart from the Graph interceptor.
   */
  private Provider<Gson> provideNotificationGsonProvider;

  private Provider<List<Interceptor>> provideNotificationInterceptorListProvider;

  private Provider<OkHttpProvider> provideNotificationOkHttpProvider;

  private Provider<NotificationApi> provideNotificationeApiProvider;

  private Provider<SetAsViewed> provideSetAsViewedInteractorProvider;

  private Provider<NotificationUpdater> notificationUpdaterProvider;

  /**
   * Inner presenter, the "presenter"-named binding; it is never returned directly, only passed
   * into the communication bus.
   */
  private Provider<PostPresenter> provideNotePresenterProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<PostViewState> providePostViewStateProvider;

  /**
   * The PostPresenter that getPresenter returns, which PostModule builds as a PostCommunicationBus
   * over the inner presenter and the view state.
   */
  private Provider<PostPresenter> provideCommunicationBusProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not cache the helper.
   */
  private Provider<CheckConfirmedPassportHelper> provideCheckConfirmedPassportHelperProvider;

  private Provider<IImageLoader> imageLoaderProvider;

  /**
   * Also uncached; read only by the fragment injector.
   */
  private Provider<PartOfSpeechData> providePartOfSpeechDataProvider;

  /**
   * Fills a PostFragment's fields; assigned last because it reads five providers set up before it.
   */
  private MembersInjector<PostFragment> postFragmentMembersInjector;

  /**
   * Reached only from Builder.build, after the Graph has been checked.
   */
  private DaggerPostComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory receives the current value of the provider fields passed to it, so
   * a provider must be assigned before any line that passes it, and moving a line above its inputs
   * would pass null.
   */
  private void initialize(final Builder builder) {  
    // Each Graph-backed provider follows this pattern: it captures the Graph once, asks it again
    // on every get, and turns a null answer into an immediate NullPointerException instead of
    // passing null to a consumer.
    this.profileProvider = new Factory<Profile>() {
      private final Graph graph = builder.graph;

      @Override
      public Profile get() {  
        Profile provided = graph.profile();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.contextProvider = new Factory<Context>() {
      private final Graph graph = builder.graph;

      @Override
      public Context get() {  
        Context provided = graph.context();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Cached once per component and shared by the post mapper and the author mapper.
    this.provideTextEllipsizerProvider = DoubleCheck.provider(PostModule_ProvideTextEllipsizerFactory.create(builder.postModule, contextProvider));
    this.provideNoteMapperProvider = DoubleCheck.provider(PostModule_ProvideNoteMapperFactory.create(builder.postModule, profileProvider, provideTextEllipsizerProvider));
    this.gsonProvider = new Factory<Gson>() {
      private final Graph graph = builder.graph;

      @Override
      public Gson get() {  
        Gson provided = graph.gson();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Left without DoubleCheck, unlike most providers here; its only reader is the cached posts
    // API provider.
    this.provideGsonProvider = PostsApiModule_ProvideGsonFactory.create(builder.postsApiModule);
    this.lingvoLiveOkApiInterceptorProvider = new Factory<LingvoLiveOkInterceptor>() {
      private final Graph graph = builder.graph;

      @Override
      public LingvoLiveOkInterceptor get() {  
        LingvoLiveOkInterceptor provided = graph.lingvoLiveOkApiInterceptor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Interceptor list, HTTP provider and the Gson above feed the one cached posts API instance
    // built on the next lines.
    this.provideInterceptorListProvider = DoubleCheck.provider(PostsApiModule_ProvideInterceptorListFactory.create(builder.postsApiModule, lingvoLiveOkApiInterceptorProvider));
    this.provideOkHttpProvider = DoubleCheck.provider(PostsApiModule_ProvideOkHttpProviderFactory.create(builder.postsApiModule));
    this.provideLingvoLiveCreateApiProvider = DoubleCheck.provider(PostsApiModule_ProvideLingvoLiveCreateApiFactory.create(builder.postsApiModule, provideGsonProvider, provideInterceptorListProvider, provideOkHttpProvider));
    this.postBusProvider = new Factory<PostBus>() {
      private final Graph graph = builder.graph;

      @Override
      public PostBus get() {  
        PostBus provided = graph.postBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Parses with the Graph's Gson, not the posts API's own, and one instance serves both the API
    // wrapper and the post error mapper.
    this.provideErrorHelperProvider = DoubleCheck.provider(PostModule_ProvideErrorHelperFactory.create(builder.postModule, gsonProvider));
    this.providePostsApiWrapperProvider = DoubleCheck.provider(PostsApiModule_ProvidePostsApiWrapperFactory.create(builder.postsApiModule, provideLingvoLiveCreateApiProvider, postBusProvider, provideErrorHelperProvider));
    this.provideCommentsMapperProvider = DoubleCheck.provider(PostModule_ProvideCommentsMapperFactory.create(builder.postModule));
    this.provideAuthorMapperProvider = DoubleCheck.provider(PostModule_ProvideAuthorMapperFactory.create(builder.postModule, provideTextEllipsizerProvider));
    this.provideInfoMapperProvider = DoubleCheck.provider(PostModule_ProvideInfoMapperFactory.create(builder.postModule));
    // All three interactors share the single wrapped API instance with the presenter.
    this.provideComplaintInteractorProvider = DoubleCheck.provider(PostModule_ProvideComplaintInteractorFactory.create(builder.postModule, providePostsApiWrapperProvider));
    this.provideRemovePostInteractorProvider = DoubleCheck.provider(PostModule_ProvideRemovePostInteractorFactory.create(builder.postModule, providePostsApiWrapperProvider));
    this.provideCommentInteractorProvider = DoubleCheck.provider(PostModule_ProvideCommentInteractorFactory.create(builder.postModule, providePostsApiWrapperProvider));
    this.providePostErrorMapperProvider = DoubleCheck.provider(PostModule_ProvidePostErrorMapperFactory.create(builder.postModule, provideErrorHelperProvider));
    this.authDataProvider = new Factory<AuthData>() {
      private final Graph graph = builder.graph;

      @Override
      public AuthData get() {  
        AuthData provided = graph.authData();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Notification chain mirrors the posts chain: Gson, interceptors built from the same Graph
    // interceptor, an HTTP provider, then the cached NotificationApi.
    this.provideNotificationGsonProvider = NotificationApiModule_ProvideGsonFactory.create(builder.notificationApiModule);
    this.provideNotificationInterceptorListProvider = DoubleCheck.provider(NotificationApiModule_ProvideInterceptorListFactory.create(builder.notificationApiModule, lingvoLiveOkApiInterceptorProvider));
    this.provideNotificationOkHttpProvider = DoubleCheck.provider(NotificationApiModule_ProvideOkHttpProviderFactory.create(builder.notificationApiModule));
    this.provideNotificationeApiProvider = DoubleCheck.provider(NotificationApiModule_ProvideNotificationeApiFactory.create(builder.notificationApiModule, provideNotificationGsonProvider, provideNotificationInterceptorListProvider, provideNotificationOkHttpProvider));
    // Combines the Graph's AuthData with the notification API; the inner presenter is its only
    // consumer in this component.
    this.provideSetAsViewedInteractorProvider = DoubleCheck.provider(PostModule_ProvideSetAsViewedInteractorFactory.create(builder.postModule, authDataProvider, provideNotificationeApiProvider));
    this.notificationUpdaterProvider = new Factory<NotificationUpdater>() {
      private final Graph graph = builder.graph;

      @Override
      public NotificationUpdater get() {  
        NotificationUpdater provided = graph.notificationUpdater();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The inner presenter takes thirteen providers, so this line must follow all of them; the
    // notification updater just above is the last one it needs.
    this.provideNotePresenterProvider = DoubleCheck.provider(PostModule_ProvideNotePresenterFactory.create(builder.postModule, profileProvider, provideNoteMapperProvider, providePostsApiWrapperProvider, provideCommentsMapperProvider, provideAuthorMapperProvider, provideInfoMapperProvider, provideComplaintInteractorProvider, provideRemovePostInteractorProvider, provideCommentInteractorProvider, providePostErrorMapperProvider, postBusProvider, provideSetAsViewedInteractorProvider, notificationUpdaterProvider));
    // The view state stores itself in files under a path derived from the Context; both the
    // storage and the view state are cached, so the bus always sees one instance.
    this.provideViewStateStorageProvider = DoubleCheck.provider(PostModule_ProvideViewStateStorageFactory.create(builder.postModule, contextProvider));
    this.providePostViewStateProvider = DoubleCheck.provider(PostModule_ProvidePostViewStateFactory.create(builder.postModule, provideViewStateStorageProvider));
    // Both inputs are cached, so repeated getPresenter calls return one bus wrapping one presenter
    // and one view state.
    this.provideCommunicationBusProvider = DoubleCheck.provider(PostModule_ProvideCommunicationBusFactory.create(builder.postModule, provideNotePresenterProvider, providePostViewStateProvider));
    // Built from AuthData and Profile each time it is requested, since no DoubleCheck wraps it.
    this.provideCheckConfirmedPassportHelperProvider = CheckConfirmedModule_ProvideCheckConfirmedPassportHelperFactory.create(builder.checkConfirmedModule, authDataProvider, profileProvider);
    this.imageLoaderProvider = new Factory<IImageLoader>() {
      private final Graph graph = builder.graph;

      @Override
      public IImageLoader get() {  
        IImageLoader provided = graph.imageLoader();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Uncached and used only for fragment injection.
    this.providePartOfSpeechDataProvider = PartOfSpeechModule_ProvidePartOfSpeechDataFactory.create(builder.partOfSpeechModule);
    // The fragment receives the passport helper, image loader, AuthData, Profile and
    // part-of-speech data; the presenter is not among its injected fields.
    this.postFragmentMembersInjector = PostFragment_MembersInjector.create(provideCheckConfirmedPassportHelperProvider, imageLoaderProvider, authDataProvider, profileProvider, providePartOfSpeechDataProvider);
  }

  @Override
  public PostPresenter getPresenter() {  
    // The first call builds the bus and, through its cached providers, the presenter and its
    // dependency chain; later calls return that same instance.
    return provideCommunicationBusProvider.get();
  }

  @Override
  public void inject(PostFragment fragment) {  
    // Can run for more than one fragment; cached providers hand each one the same objects, while
    // Graph-backed and uncached providers are asked again.
    postFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the Graph and the five modules; only the Graph can be supplied from outside.
   */
  public static final class Builder {
    private Graph graph;

    private PostModule postModule;

    private PostsApiModule postsApiModule;

    private NotificationApiModule notificationApiModule;

    private CheckConfirmedModule checkConfirmedModule;

    private PartOfSpeechModule partOfSpeechModule;

    private Builder() {  
    }

    public PostComponent build() {  
      // With no module setters on this Builder, every module is always a fresh default instance
      // created here.
      if (postModule == null) {
        this.postModule = new PostModule();
      }
      if (postsApiModule == null) {
        this.postsApiModule = new PostsApiModule();
      }
      if (notificationApiModule == null) {
        this.notificationApiModule = new NotificationApiModule();
      }
      if (checkConfirmedModule == null) {
        this.checkConfirmedModule = new CheckConfirmedModule();
      }
      if (partOfSpeechModule == null) {
        this.partOfSpeechModule = new PartOfSpeechModule();
      }
      // The Graph is mandatory because every Graph-backed provider reads it; a Builder that never
      // received one fails here with IllegalStateException.
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostComponent(this);
    }

    public Builder graph(Graph graph) {  
      // Rejects null immediately, so the check in build only catches a Graph that was never set.
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
