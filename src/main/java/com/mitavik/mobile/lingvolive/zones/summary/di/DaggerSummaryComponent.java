/*
 * Builds the object graph for the summary screen. initialize turns the two modules and the Graph
 * dependency into providers, wiring each one to the providers it needs. The component then serves
 * a SummaryPresenter through getPresenter and fills SummaryFragment fields through inject.
 * Providers wrapped in DoubleCheck.provider create their object once and return that same instance
 * afterwards, so the presenter, view state, storage, API and error helper are shared within one
 * component. Objects taken from Graph go through small Factory wrappers that ask Graph again on
 * every get and reject null.
 */
package com.mitavik.mobile.lingvolive.zones.summary.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvideGsonFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvideLingvoLiveCreateApiFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule_ProvidePostsApiWrapperFactory;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper_Factory;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.zones.summary.SummaryFragment;
import com.mitavik.mobile.lingvolive.zones.summary.SummaryFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.zones.summary.ui.ui.viewmodel.SummaryViewState;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter.SummaryPresenter;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DaggerSummaryComponent implements SummaryComponent {

    private Provider<IHttpEngine> httpEngineProvider;
    private Provider<Profile> profileProvider;
    private Provider<GAnalytics> gAnalyticsProvider;
    private Provider<CheckConfirmedPassportHelper> checkConfirmedPassportHelperProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

    private Provider<List<Interceptor>> provideInterceptorListProvider;

    private Provider<OkHttpProvider> provideOkHttpProvider;

    private Provider<LingvoLivePostsApi> provideLingvoLiveCreateApiProvider;

    private Provider<PostBus> postBusProvider;

    private Provider<Gson> gsonProvider;

    private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;

    private Provider<LingvoLivePostsApi> providePostsApiWrapperProvider;

    private Provider<SummaryPresenter> provideSummaryPresenterProvider;

    private Provider<Context> contextProvider;

    private Provider<ViewStateStorage> provideViewStateStorageProvider;

    private Provider<SummaryViewState> provideSummaryViewStateProvider;

    private Provider<SummaryPresenter> provideCommunicationBusProvider;

    private Provider<AuthData> authDataProvider;

    private MembersInjector<SummaryFragment> summaryFragmentMembersInjector;

    private DaggerSummaryComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Not wrapped in DoubleCheck, so each get asks PostsApiModule for a Gson again. This Gson
        // feeds the posts API, while the error helper below uses the Graph's Gson from
        // gsonProvider.
        this.provideGsonProvider = PostsApiModule_ProvideGsonFactory.create(builder.postsApiModule);
        // The Graph is copied into a final field when the wrapper is created. get calls the Graph
        // each time, and checkNotNull throws NullPointerException with the given message if the
        // Graph returns null.
        this.lingvoLiveOkApiInterceptorProvider = new Factory<LingvoLiveOkInterceptor>() {
            private final Graph graph = builder.graph;

            @Override
            public LingvoLiveOkInterceptor get() {
                return Preconditions.checkNotNull(
                        graph.lingvoLiveOkApiInterceptor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The interceptor list is built once from PostsApiModule and the interceptor that
        // lingvoLiveOkApiInterceptorProvider fetches from Graph.
        this.provideInterceptorListProvider =
                DoubleCheck.provider(PostsApiModule_ProvideInterceptorListFactory.create(builder.postsApiModule, lingvoLiveOkApiInterceptorProvider));
        this.provideOkHttpProvider =
                DoubleCheck.provider(PostsApiModule_ProvideOkHttpProviderFactory.create(builder.postsApiModule));
        // The posts API is built once from the module's Gson, the interceptor list and the OkHttp
        // provider, so those three providers must already be assigned.
        this.provideLingvoLiveCreateApiProvider =
                DoubleCheck.provider(
                        PostsApiModule_ProvideLingvoLiveCreateApiFactory.create(
                                builder.postsApiModule,
                                provideGsonProvider,
                                provideInterceptorListProvider,
                                provideOkHttpProvider));
        this.postBusProvider = new Factory<PostBus>() {
            private final Graph graph = builder.graph;

            @Override
            public PostBus get() {
                return Preconditions.checkNotNull(
                        graph.postBus(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.gsonProvider = new Factory<Gson>() {
            private final Graph graph = builder.graph;

            @Override
            public Gson get() {
                return Preconditions.checkNotNull(
                        graph.gson(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideErrorHelperProvider =
                DoubleCheck.provider(SummaryModule_ProvideErrorHelperFactory.create(builder.summaryModule, gsonProvider));
        // Combines the raw API, the PostBus from Graph and the error helper into the
        // LingvoLivePostsApi that the presenter receives.
        this.providePostsApiWrapperProvider =
                DoubleCheck.provider(
                        PostsApiModule_ProvidePostsApiWrapperFactory.create(
                                builder.postsApiModule,
                                provideLingvoLiveCreateApiProvider,
                                postBusProvider,
                                provideErrorHelperProvider));
        // This is the presenter that SummaryModule qualifies with @Named("presenter"). Callers do
        // not get it directly; getPresenter reaches it only through
        // provideCommunicationBusProvider.
        this.provideSummaryPresenterProvider =
                DoubleCheck.provider(SummaryModule_ProvideSummaryPresenterFactory.create(builder.summaryModule, providePostsApiWrapperProvider));
        this.contextProvider = new Factory<Context>() {
            private final Graph graph = builder.graph;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        graph.context(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The storage needs a Context from Graph, and the view state is built on top of this
        // storage; each is created once.
        this.provideViewStateStorageProvider =
                DoubleCheck.provider(SummaryModule_ProvideViewStateStorageFactory.create(builder.summaryModule, contextProvider));
        this.provideSummaryViewStateProvider =
                DoubleCheck.provider(SummaryModule_ProvideSummaryViewStateFactory.create(builder.summaryModule, provideViewStateStorageProvider));
        // This is what getPresenter returns: a SummaryCommunicationBus built once from the named
        // presenter and the view state. Its first get therefore also creates the API chain, the
        // storage and the view state.
        this.provideCommunicationBusProvider =
                DoubleCheck.provider(
                        SummaryModule_ProvideCommunicationBusFactory.create(
                                builder.summaryModule, provideSummaryPresenterProvider, provideSummaryViewStateProvider));
        this.httpEngineProvider = new Factory<IHttpEngine>() {
            private final Graph graph = builder.graph;

            @Override
            public IHttpEngine get() {
                return Preconditions.checkNotNull(
                        graph.httpEngine(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.authDataProvider = new Factory<AuthData>() {
            private final Graph graph = builder.graph;

            @Override
            public AuthData get() {
                return Preconditions.checkNotNull(
                        graph.authData(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.gAnalyticsProvider = new Factory<GAnalytics>() {
            private final Graph graph = builder.graph;

            @Override
            public GAnalytics get() {
                return Preconditions.checkNotNull(
                        graph.gAnalytics(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.profileProvider = new Factory<Profile>() {
            private final Graph graph = builder.graph;

            @Override
            public Profile get() {
                return Preconditions.checkNotNull(
                        graph.profile(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Not wrapped in DoubleCheck here, so this component keeps no single helper. It reads
        // AuthData and Profile through the Graph wrappers.
        this.checkConfirmedPassportHelperProvider = CheckConfirmedPassportHelper_Factory.create(
                authDataProvider, profileProvider);

        // inject uses this to set the fragment's four dependencies. Each of them traces back to
        // Graph, not to the summary or posts modules.
        this.summaryFragmentMembersInjector =
                SummaryFragment_MembersInjector.create(httpEngineProvider, authDataProvider, gAnalyticsProvider, checkConfirmedPassportHelperProvider);
    }

    @Override
    public SummaryPresenter getPresenter() {
        // Every call returns the same bus instance for this component because the provider is
        // wrapped in DoubleCheck.
        return provideCommunicationBusProvider.get();
    }

    @Override
    public void inject(SummaryFragment summaryFragment) {
        // Only sets fields. The presenter is not created here but on the first getPresenter call.
        summaryFragmentMembersInjector.injectMembers(summaryFragment);
    }

    public static final class Builder {
        private SummaryModule summaryModule;

        private PostsApiModule postsApiModule;

        private Graph graph;

        private Builder() {
        }

        /**
         * No method here sets either module, so both come from these defaults. A missing Graph is
         * an error because every Factory wrapper in initialize reads from it.
         */
        public SummaryComponent build() {
            if (this.postsApiModule == null) {
                this.postsApiModule = new PostsApiModule();
            }
            if (summaryModule == null) {
                this.summaryModule = new SummaryModule();
            }
            if (graph == null) {
                throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
            }
            return new DaggerSummaryComponent(this);
        }

        public Builder graph(Graph graph) {
            // Rejects null at once with NullPointerException, so the Graph check in build only
            // catches a builder on which graph was never called.
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }
    }
}
