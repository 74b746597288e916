/*
 * Builds and holds the object graph for the feed screen: the modules and the parent Graph supply
 * providers that initialize wires together once. Objects taken from Graph are fetched on every get
 * through anonymous factories that reject null. Most module-provided objects are wrapped in
 * DoubleCheck, so each component instance creates them at most once. getPresenter hands out the
 * communication bus built over the presenter and view state, and inject fills a FeedFragment's
 * fields from four providers. A Builder must receive a Graph before build; modules fall back to
 * default instances.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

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
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.api.mapper.PostKindsMapper;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.check.di.CheckConfirmedModule;
import com.mitavik.mobile.lingvolive.feed.check.di.CheckConfirmedModule_ProvideCheckConfirmedPassportHelperFactory;
import com.mitavik.mobile.lingvolive.feed.tape.error.FeedErrorMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenter;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedFragment;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewState;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.FeedMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

@SuppressWarnings("unchecked")
public final class DaggerFeedComponent implements FeedComponent {
    private Provider<Gson> provideGsonProvider;
    private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;
    private Provider<List<Interceptor>> provideInterceptorListProvider;
    private Provider<OkHttpProvider> provideOkHttpProvider;
    private Provider<PostBus> postBusProvider;
    /**
     * A Gson source separate from provideGsonProvider: this one comes from Graph and feeds only
     * the error helper, while the PostsApiModule Gson feeds the created posts API.
     */
    private Provider<Gson> gsonProvider;
    private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;
    /**
     * There are two LingvoLivePostsApi providers: the raw created API, and a wrapper built from it
     * plus the post bus and error helper. Only the wrapper reaches the interactors and the
     * presenter.
     */
    private Provider<LingvoLivePostsApi> provideLingvoLiveCreateApiProvider;
    private Provider<LingvoLivePostsApi> providePostsApiWrapperProvider;
    private Provider<ComplaintInteractor> provideComplaintInteractorProvider;
    private Provider<RemovePostInteractor> provideRemovePostInteractorProvider;
    private Provider<TutorCardHelper> provideTutorCardHelperProvider;
    private Provider<Profile> profileProvider;
    private Provider<Context> contextProvider;
    private Provider<TextEllipsizer> provideTextEllipsizerProvider;
    private Provider<FeedMapper> provideFeedMapperProvider;
    private Provider<FeedErrorMapper> provideFeedErrorMapperProvider;
    private Provider<PostKindsMapper> providePostKindsMapperProvider;
    private Provider<FeedPresenter> provideFeedPresenterProvider;
    private Provider<ViewStateStorage> provideViewStateStorageProvider;
    private Provider<FeedViewState> provideFeedViewStateProvider;
    /**
     * Typed as FeedPresenter although the module builds it from the presenter and the view state;
     * getPresenter returns its value.
     */
    private Provider<FeedPresenter> provideCommunicationBusProvider;
    private Provider<AuthData> authDataProvider;
    private Provider<CheckConfirmedPassportHelper> provideCheckConfirmedPassportHelperProvider;
    private Provider<IImageLoader> imageLoaderProvider;
    private Provider<PartOfSpeechData> providePartOfSpeechDataProvider;
    private MembersInjector<FeedFragment> feedFragmentMembersInjector;

    private DaggerFeedComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each provider is assigned before any later provider that takes it as an
     * argument, because the factories capture the provider references when created; moving an
     * assignment below its first use would pass null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.provideGsonProvider = PostsApiModule_ProvideGsonFactory.create(builder.postsApiModule);
        // Each anonymous Factory captures builder.graph and asks it again on every get, without
        // caching. Preconditions.checkNotNull turns a null from Graph into a NullPointerException
        // with this message.
        this.lingvoLiveOkApiInterceptorProvider =
                new Factory<LingvoLiveOkInterceptor>() {
                    private final Graph graph = builder.graph;

                    @Override
                    public LingvoLiveOkInterceptor get() {
                        return Preconditions.checkNotNull(
                                graph.lingvoLiveOkApiInterceptor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // DoubleCheck.provider memoizes: the first get runs the factory, and later calls return
        // the same instance, thread-safely, for the life of this component.
        this.provideInterceptorListProvider =
                DoubleCheck.provider(
                        PostsApiModule_ProvideInterceptorListFactory.create(
                                builder.postsApiModule, lingvoLiveOkApiInterceptorProvider));
        this.provideOkHttpProvider =
                DoubleCheck.provider(PostsApiModule_ProvideOkHttpProviderFactory.create(builder.postsApiModule));
        // The created API depends on the Gson, interceptor list and OkHttp provider set just
        // above, so all three must already be assigned at this point.
        this.provideLingvoLiveCreateApiProvider =
                DoubleCheck.provider(
                        PostsApiModule_ProvideLingvoLiveCreateApiFactory.create(
                                builder.postsApiModule,
                                provideGsonProvider,
                                provideInterceptorListProvider,
                                provideOkHttpProvider));
        this.postBusProvider =
                new Factory<PostBus>() {
                    private final Graph graph = builder.graph;

                    @Override
                    public PostBus get() {
                        return Preconditions.checkNotNull(
                                graph.postBus(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.gsonProvider =
                new Factory<Gson>() {
                    private final Graph graph = builder.graph;

                    @Override
                    public Gson get() {
                        return Preconditions.checkNotNull(
                                graph.gson(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The error helper uses the Graph's Gson rather than the PostsApiModule one. Because it is
        // scoped, the API wrapper and the feed error mapper share a single instance.
        this.provideErrorHelperProvider =
                DoubleCheck.provider(FeedModule_ProvideErrorHelperFactory.create(builder.feedModule, gsonProvider));
        this.providePostsApiWrapperProvider =
                DoubleCheck.provider(
                        PostsApiModule_ProvidePostsApiWrapperFactory.create(
                                builder.postsApiModule,
                                provideLingvoLiveCreateApiProvider,
                                postBusProvider,
                                provideErrorHelperProvider));
        this.provideComplaintInteractorProvider =
                DoubleCheck.provider(
                        FeedModule_ProvideComplaintInteractorFactory.create(
                                builder.feedModule, providePostsApiWrapperProvider));
        this.provideRemovePostInteractorProvider =
                DoubleCheck.provider(
                        FeedModule_ProvideRemovePostInteractorFactory.create(
                                builder.feedModule, providePostsApiWrapperProvider));
        // Scoped, so the presenter and the fragments injected through inject receive the same
        // TutorCardHelper instance.
        this.provideTutorCardHelperProvider =
                DoubleCheck.provider(FeedModule_ProvideTutorCardHelperFactory.create(builder.feedModule));
        this.profileProvider =
                new Factory<Profile>() {
                    private final Graph graph = builder.graph;

                    @Override
                    public Profile get() {
                        return Preconditions.checkNotNull(
                                graph.profile(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.contextProvider =
                new Factory<Context>() {
                    private final Graph graph = builder.graph;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                graph.context(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.provideTextEllipsizerProvider =
                DoubleCheck.provider(FeedModule_ProvideTextEllipsizerFactory.create(builder.feedModule, contextProvider));
        // The mapper needs the user profile from Graph and the ellipsizer, which in turn needs a
        // Context from Graph.
        this.provideFeedMapperProvider =
                DoubleCheck.provider(
                        FeedModule_ProvideFeedMapperFactory.create(
                                builder.feedModule, profileProvider, provideTextEllipsizerProvider));
        this.provideFeedErrorMapperProvider =
                DoubleCheck.provider(
                        FeedModule_ProvideFeedErrorMapperFactory.create(
                                builder.feedModule, provideErrorHelperProvider));
        this.providePostKindsMapperProvider =
                DoubleCheck.provider(FeedModule_ProvidePostKindsMapperFactory.create(builder.feedModule));
        // The presenter takes eight providers: the API wrapper, both interactors, the tutor
        // helper, the feed and error mappers, the post-kinds mapper and the post bus from Graph.
        this.provideFeedPresenterProvider =
                DoubleCheck.provider(
                        FeedModule_ProvideFeedPresenterFactory.create(
                                builder.feedModule,
                                providePostsApiWrapperProvider,
                                provideComplaintInteractorProvider,
                                provideRemovePostInteractorProvider,
                                provideTutorCardHelperProvider,
                                provideFeedMapperProvider,
                                provideFeedErrorMapperProvider,
                                providePostKindsMapperProvider,
                                postBusProvider));
        this.provideViewStateStorageProvider =
                DoubleCheck.provider(
                        FeedModule_ProvideViewStateStorageFactory.create(builder.feedModule, contextProvider));
        // The view state is backed by a storage that needs a Context. Both are scoped, so repeated
        // getPresenter calls on this component work with the same state.
        this.provideFeedViewStateProvider =
                DoubleCheck.provider(
                        FeedModule_ProvideFeedViewStateFactory.create(
                                builder.feedModule, provideViewStateStorageProvider));
        // Also scoped, so getPresenter returns the same object on every call for this component,
        // built over the single presenter and view state above.
        this.provideCommunicationBusProvider =
                DoubleCheck.provider(
                        FeedModule_ProvideCommunicationBusFactory.create(
                                builder.feedModule, provideFeedPresenterProvider, provideFeedViewStateProvider));
        this.authDataProvider =
                new Factory<AuthData>() {
                    private final Graph graph = builder.graph;

                    @Override
                    public AuthData get() {
                        return Preconditions.checkNotNull(
                                graph.authData(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Not wrapped in DoubleCheck, so each get calls the module again and each injection
        // receives a fresh helper; the part-of-speech data below works the same way.
        this.provideCheckConfirmedPassportHelperProvider =
                CheckConfirmedModule_ProvideCheckConfirmedPassportHelperFactory.create(
                        builder.checkConfirmedModule, authDataProvider, profileProvider);
        this.imageLoaderProvider =
                new Factory<IImageLoader>() {
                    private final Graph graph = builder.graph;

                    @Override
                    public IImageLoader get() {
                        return Preconditions.checkNotNull(
                                graph.imageLoader(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.providePartOfSpeechDataProvider =
                PartOfSpeechModule_ProvidePartOfSpeechDataFactory.create(builder.partOfSpeechModule);
        // The injector is given providers, not instances; the objects are resolved only when
        // injectMembers runs.
        this.feedFragmentMembersInjector =
                FeedFragment_MembersInjector.create(
                        provideCheckConfirmedPassportHelperProvider,
                        imageLoaderProvider,
                        provideTutorCardHelperProvider,
                        providePartOfSpeechDataProvider);
    }

    @Override
    public FeedPresenter getPresenter() {
        // Returns the scoped bus, not provideFeedPresenterProvider's value, so callers get the
        // object built over both the presenter and the view state.
        return provideCommunicationBusProvider.get();
    }

    @Override
    public void inject(FeedFragment fragment) {
        // Each call reads the four providers again: scoped ones give the same objects across
        // fragments injected by this component, and unscoped ones give new objects.
        feedFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private PostsApiModule postsApiModule;
        private FeedModule feedModule;
        private CheckConfirmedModule checkConfirmedModule;
        private PartOfSpeechModule partOfSpeechModule;
        private Graph graph;

        private Builder() {}

        /**
         * Unset modules are replaced by new default instances. Graph has no default, so build
         * throws IllegalStateException until graph(...) has been called.
         */
        public FeedComponent build() {
            if (postsApiModule == null) {
                this.postsApiModule = new PostsApiModule();
            }
            if (feedModule == null) {
                this.feedModule = new FeedModule();
            }
            if (checkConfirmedModule == null) {
                this.checkConfirmedModule = new CheckConfirmedModule();
            }
            if (partOfSpeechModule == null) {
                this.partOfSpeechModule = new PartOfSpeechModule();
            }
            if (graph == null) {
                throw new IllegalStateException(
                        Graph.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedComponent(this);
        }

        public Builder graph(Graph graph) {
            // Rejects null immediately, so a null Graph fails here with a NullPointerException
            // rather than later in build.
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }
    }
}
