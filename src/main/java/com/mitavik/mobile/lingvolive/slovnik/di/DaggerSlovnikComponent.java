/*
 * Builds and holds the object graph for the Slovnik screen. Builder.build() supplies default
 * modules and requires a Graph and a CreationTutorCardsModule. initialize() then wires a chain of
 * Providers, each created from the providers it depends on. Values owned by the parent Graph are
 * reached through anonymous Factory wrappers that query Graph on every get() and reject null. Most
 * module bindings are wrapped in DoubleCheck.provider, so each is created lazily once and then
 * reused for this component's lifetime. getPresenter() returns the communication bus built from
 * the cached presenter and view state, while inject() fills a SlovnikFragment from eight of the
 * same providers.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideLingvoLiveCreateApiFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApi;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper_Factory;
import com.mitavik.mobile.lingvolive.gtm.GoogleTagManager;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.slovnik.api.HistoryApiModule;
import com.mitavik.mobile.lingvolive.slovnik.api.HistoryApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.slovnik.api.HistoryApiModule_ProvideLingvoLiveTranslateApiFactory;
import com.mitavik.mobile.lingvolive.slovnik.api.HistoryApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveHistoryApi;
import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveTranslateApi;
import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveTranslateApiWrapper;
import com.mitavik.mobile.lingvolive.slovnik.api.TranslateApiModule;
import com.mitavik.mobile.lingvolive.slovnik.api.TranslateApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.slovnik.api.TranslateApiModule_ProvideLingvoLiveTranslateApiFactory;
import com.mitavik.mobile.lingvolive.slovnik.api.TranslateApiModule_ProvideLingvoLiveTranslateApiWrapperFactory;
import com.mitavik.mobile.lingvolive.slovnik.api.TranslateApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;
import com.mitavik.mobile.lingvolive.slovnik.logic.SearchInteractor;
import com.mitavik.mobile.lingvolive.slovnik.logic.SuggestStorage;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di.RecommendationApiModule;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di.RecommendationApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di.RecommendationApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di.RecommendationApiModule_ProvideRecommendationApiFactory;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.repository.RecommendationApi;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenter;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikFragment;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewState;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.mapper.SlovnikMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.CreationTutorCardsModule;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.CreationTutorCardsModule_ProvideTutorCardsApiFactory;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.CreationTutorCardsModule_ProvideTutorCardsImplManagerFactory;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.CreationTutorCardsModule_ProvideTutorCardsRepositoryFactory;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsApi;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsRepository;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.mapper.CreationTutorCardsMapper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DaggerSlovnikComponent implements SlovnikComponent {
  /**
   * Assigned last in initialize(), because it captures eight providers that must already exist.
   */
  private MembersInjector<SlovnikFragment> slovnikFragmentMembersInjector;

  private Provider<SlovnikMapper> provideSlovnikMapperProvider;

  private Provider<Gson> gsonProvider;

  private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

  /**
   * One of four separate interceptor lists, one each for the translate, create, history and
   * recommendation modules. All four are built from the same Graph-supplied
   * LingvoLiveOkInterceptor.
   */
  private Provider<List<Interceptor>> provideInterceptorListProvider;

  /**
   * Likewise one of four OkHttpProvider bindings, one per API module, each created by its own
   * module with no inputs.
   */
  private Provider<OkHttpProvider> provideOkHttpProvider;

  private Provider<LingvoLiveTranslateApi> provideLingvoLiveTranslateApiProvider;

  private Provider<LingvoLiveTranslateApiWrapper> provideLingvoLiveTranslateApiWrapperProvider;

  private Provider<OfflineSearch> offlineSearchProvider;

  private Provider<SearchInteractor> provideSearchInteractorProvider;

  private Provider<List<Interceptor>> provideCreateInterceptorListProvider;

  private Provider<OkHttpProvider> provideCreateOkHttpProvider;

  private Provider<LingvoLiveCreateApi> provideLingvoLiveCreateApiProvider;

  private Provider<PostBus> postBusProvider;

  private Provider<Profile> profileProvider;

  private Provider<LingvoLiveCreateApiWrapper> provideLLingvoLiveCreateApiWrapperProvider;

  private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;

  private Provider<OfflineHistoryManager> provideHistoryManagerProvider;

  private Provider<List<Interceptor>> provideHistoryInterceptorListProvider;

  private Provider<OkHttpProvider> provideHistoryOkHttpProvider;

  private Provider<LingvoLiveHistoryApi> provideLingvoLiveHistoryApiProvider;

  private Provider<Context> contextProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<SuggestStorage> provideSuggestStorageProvider;

  private Provider<List<Interceptor>> provideRecommendationInterceptorListProvider;

  private Provider<OkHttpProvider> provideRecommendationOkHttpProvider;

  private Provider<RecommendationApi> provideRecommendationApiProvider;

  private Provider<CreationTutorCardsApi> provideTutorCardsApiProvider;

  private Provider<CreationTutorCardsRepository> provideTutorCardsRepositoryProvider;

  private Provider<CreationTutorCardsManager> provideTutorCardsImplManagerProvider;

  private Provider<CreationTutorCardsMapper> provideCreationTutorCardsMapperProvider;

  private Provider<SlovnikPresenter> provideSlovnikPresenterProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<SlovnikViewState> provideSlovnikViewStateProvider;

  /**
   * Typed as SlovnikPresenter, but it holds the communication bus. This is what getPresenter()
   * hands out, not provideSlovnikPresenterProvider.
   */
  private Provider<SlovnikPresenter> provideCommunicationBusProvider;

  private Provider<SoundManager> provideSoundManagerProvider;

  private Provider<CheckConfirmedPassportHelper> checkConfirmedPassportHelperProvider;

  private Provider<GoogleTagManager> provideGoogleTagManagerProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already filled defaults and checked
   * the required parts.
   */
  private DaggerSlovnikComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters. Each create(...) call captures the current value of the provider
   * fields passed to it, so a provider used before its own assignment would be captured as null
   * and fail on first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Wrapped in DoubleCheck, so the mapper is built on first use and the same instance is
    // returned afterwards.
    this.provideSlovnikMapperProvider = DoubleCheck.provider(SlovnikModule_ProvideSlovnikMapperFactory.create(builder.slovnikModule));
    // Not cached: every get() calls graph.gson() again. A null result makes
    // Preconditions.checkNotNull throw a NullPointerException carrying the given message.
    this.gsonProvider = new Factory<Gson>() {
      // The Graph reference is copied from the builder when initialize() runs. Later calls to the
      // builder's graph(...) therefore do not affect this component.
      private final Graph graph = builder.graph;

      @Override
      public Gson get() {  
        return Preconditions.checkNotNull(graph.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.lingvoLiveOkApiInterceptorProvider = new Factory<LingvoLiveOkInterceptor>() {
      private final Graph graph = builder.graph;

      @Override
      public LingvoLiveOkInterceptor get() {  
        return Preconditions.checkNotNull(graph.lingvoLiveOkApiInterceptor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The interceptor list gets the Ok interceptor as a provider, so the interceptor is fetched
    // from Graph only when the cached list is first built.
    this.provideInterceptorListProvider = DoubleCheck.provider(TranslateApiModule_ProvideInterceptorListFactory.create(builder.translateApiModule, lingvoLiveOkApiInterceptorProvider));
    this.provideOkHttpProvider = DoubleCheck.provider(TranslateApiModule_ProvideOkHttpProviderFactory.create(builder.translateApiModule));
    // The translate API is assembled from Gson, the translate interceptor list and the translate
    // OkHttpProvider. All three are assigned above, as the order rule requires.
    this.provideLingvoLiveTranslateApiProvider = DoubleCheck.provider(TranslateApiModule_ProvideLingvoLiveTranslateApiFactory.create(builder.translateApiModule, gsonProvider, provideInterceptorListProvider, provideOkHttpProvider));
    this.provideLingvoLiveTranslateApiWrapperProvider = DoubleCheck.provider(TranslateApiModule_ProvideLingvoLiveTranslateApiWrapperFactory.create(builder.translateApiModule, provideLingvoLiveTranslateApiProvider));
    this.offlineSearchProvider = new Factory<OfflineSearch>() {
      private final Graph graph = builder.graph;

      @Override
      public OfflineSearch get() {  
        return Preconditions.checkNotNull(graph.offlineSearch(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The search interactor receives both the cached translate API wrapper and OfflineSearch from
    // Graph. The fragment injector below gets this same cached instance.
    this.provideSearchInteractorProvider = DoubleCheck.provider(SlovnikModule_ProvideSearchInteractorFactory.create(builder.slovnikModule, provideLingvoLiveTranslateApiWrapperProvider, offlineSearchProvider));
    this.provideCreateInterceptorListProvider = DoubleCheck.provider(CreateApiModule_ProvideInterceptorListFactory.create(builder.createApiModule, lingvoLiveOkApiInterceptorProvider));
    this.provideCreateOkHttpProvider = DoubleCheck.provider(CreateApiModule_ProvideOkHttpProviderFactory.create(builder.createApiModule));
    // Built like the translate API but with the create module's own interceptor list and
    // OkHttpProvider, so the two APIs never share those instances.
    this.provideLingvoLiveCreateApiProvider = DoubleCheck.provider(CreateApiModule_ProvideLingvoLiveCreateApiFactory.create(builder.createApiModule, gsonProvider, provideCreateInterceptorListProvider, provideCreateOkHttpProvider));
    this.postBusProvider = new Factory<PostBus>() {
      private final Graph graph = builder.graph;

      @Override
      public PostBus get() {  
        return Preconditions.checkNotNull(graph.postBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.profileProvider = new Factory<Profile>() {
      private final Graph graph = builder.graph;

      @Override
      public Profile get() {  
        return Preconditions.checkNotNull(graph.profile(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Besides the create API, the wrapper takes PostBus and Profile, both fetched from Graph
    // through uncached wrappers.
    this.provideLLingvoLiveCreateApiWrapperProvider = DoubleCheck.provider(CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory.create(builder.createApiModule, provideLingvoLiveCreateApiProvider, postBusProvider, profileProvider));
    this.provideErrorHelperProvider = DoubleCheck.provider(SlovnikModule_ProvideErrorHelperFactory.create(builder.slovnikModule, gsonProvider));
    this.provideHistoryManagerProvider = DoubleCheck.provider(SlovnikModule_ProvideHistoryManagerFactory.create(builder.slovnikModule));
    this.provideHistoryInterceptorListProvider = DoubleCheck.provider(HistoryApiModule_ProvideInterceptorListFactory.create(builder.historyApiModule, lingvoLiveOkApiInterceptorProvider));
    this.provideHistoryOkHttpProvider = DoubleCheck.provider(HistoryApiModule_ProvideOkHttpProviderFactory.create(builder.historyApiModule));
    // Uses the history module's own interceptor list and OkHttpProvider, plus the shared Gson
    // wrapper.
    this.provideLingvoLiveHistoryApiProvider = DoubleCheck.provider(HistoryApiModule_ProvideLingvoLiveTranslateApiFactory.create(builder.historyApiModule, gsonProvider, provideHistoryInterceptorListProvider, provideHistoryOkHttpProvider));
    this.authDataProvider = new Factory<AuthData>() {
      private final Graph graph = builder.graph;

      @Override
      public AuthData get() {  
        return Preconditions.checkNotNull(graph.authData(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contextProvider = new Factory<Context>() {
      private final Graph graph = builder.graph;

      @Override
      public Context get() {  
        return Preconditions.checkNotNull(graph.context(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Suggest storage depends on Context and AuthData from Graph. The presenter and the fragment
    // both receive this one cached instance.
    this.provideSuggestStorageProvider = DoubleCheck.provider(SlovnikModule_ProvideSuggestStorageFactory.create(builder.slovnikModule, contextProvider, authDataProvider));
    this.provideRecommendationInterceptorListProvider = DoubleCheck.provider(RecommendationApiModule_ProvideInterceptorListFactory.create(builder.recommendationApiModule, lingvoLiveOkApiInterceptorProvider));
    this.provideRecommendationOkHttpProvider = DoubleCheck.provider(RecommendationApiModule_ProvideOkHttpProviderFactory.create(builder.recommendationApiModule));
    this.provideRecommendationApiProvider = DoubleCheck.provider(RecommendationApiModule_ProvideRecommendationApiFactory.create(builder.recommendationApiModule, gsonProvider, provideRecommendationInterceptorListProvider, provideRecommendationOkHttpProvider));
    // Unlike the other APIs, the tutor-cards API takes the Ok interceptor provider directly rather
    // than an interceptor list, and no OkHttpProvider.
    this.provideTutorCardsApiProvider = DoubleCheck.provider(CreationTutorCardsModule_ProvideTutorCardsApiFactory.create(builder.creationTutorCardsModule, gsonProvider, lingvoLiveOkApiInterceptorProvider));
    this.provideTutorCardsRepositoryProvider = DoubleCheck.provider(CreationTutorCardsModule_ProvideTutorCardsRepositoryFactory.create(builder.creationTutorCardsModule, provideTutorCardsApiProvider));
    // Not wrapped in DoubleCheck: each get() goes back through the module factory rather than
    // returning a stored manager.
    this.provideTutorCardsImplManagerProvider = CreationTutorCardsModule_ProvideTutorCardsImplManagerFactory.create(builder.creationTutorCardsModule, provideTutorCardsRepositoryProvider);
    this.provideCreationTutorCardsMapperProvider = DoubleCheck.provider(SlovnikModule_ProvideCreationTutorCardsMapperFactory.create(builder.slovnikModule));
    // The presenter is built from eleven providers, from the mapper through the tutor-cards
    // mapper. Because the result is cached, the same presenter, and the state it holds, serves
    // every caller of this component.
    this.provideSlovnikPresenterProvider = DoubleCheck.provider(SlovnikModule_ProvideSlovnikPresenterFactory.create(builder.slovnikModule, provideSlovnikMapperProvider, provideSearchInteractorProvider, provideLLingvoLiveCreateApiWrapperProvider, provideErrorHelperProvider, provideHistoryManagerProvider, provideLingvoLiveHistoryApiProvider, authDataProvider, provideSuggestStorageProvider, provideRecommendationApiProvider, provideTutorCardsImplManagerProvider, provideCreationTutorCardsMapperProvider));
    // View-state storage needs only Context. The SlovnikViewState below is built on top of it and
    // is cached as well.
    this.provideViewStateStorageProvider = DoubleCheck.provider(SlovnikModule_ProvideViewStateStorageFactory.create(builder.slovnikModule, contextProvider));
    this.provideSlovnikViewStateProvider = DoubleCheck.provider(SlovnikModule_ProvideSlovnikViewStateFactory.create(builder.slovnikModule, provideViewStateStorageProvider));
    // The bus combines the cached presenter and view state. Since it is also cached, repeated
    // getPresenter() calls return one bus instance.
    this.provideCommunicationBusProvider = DoubleCheck.provider(SlovnikModule_ProvideCommunicationBusFactory.create(builder.slovnikModule, provideSlovnikPresenterProvider, provideSlovnikViewStateProvider));
    this.provideSoundManagerProvider = DoubleCheck.provider(SlovnikModule_ProvideSoundManagerFactory.create(builder.slovnikModule, contextProvider));
    // This helper comes from its generated @Inject factory rather than a module and is not cached,
    // so each injection may receive a new one.
    this.checkConfirmedPassportHelperProvider = CheckConfirmedPassportHelper_Factory.create(authDataProvider, profileProvider);
    this.provideGoogleTagManagerProvider = DoubleCheck.provider(SlovnikModule_ProvideGoogleTagManagerFactory.create(builder.slovnikModule, contextProvider));
    // The eight providers passed here include the same cached search interactor, history manager
    // and suggest storage the presenter uses, so fragment and presenter share those objects.
    this.slovnikFragmentMembersInjector = SlovnikFragment_MembersInjector.create(offlineSearchProvider, provideSearchInteractorProvider, provideSoundManagerProvider, checkConfirmedPassportHelperProvider, provideGoogleTagManagerProvider, provideHistoryManagerProvider, authDataProvider, provideSuggestStorageProvider);
  }

  @Override
  public SlovnikPresenter getPresenter() {  
    // The first call triggers construction of the whole presenter chain. Later calls return the
    // cached bus.
    return provideCommunicationBusProvider.get();
  }

  @Override
  public void inject(SlovnikFragment fragment) {  
    // Fills the fragment's injected members from the providers captured in initialize(). Any
    // cached instance handed out here is the one the presenter also holds.
    slovnikFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only creationTutorCardsModule and graph have setters. The other four modules are always
   * default-constructed in build().
   */
  public static final class Builder {
    private Graph graph;

    private SlovnikModule slovnikModule;

    private TranslateApiModule translateApiModule;

    private CreateApiModule createApiModule;

    private HistoryApiModule historyApiModule;

    private RecommendationApiModule recommendationApiModule;

    private CreationTutorCardsModule creationTutorCardsModule;

    private Builder() {  
    }

    public SlovnikComponent build() {  
      // Modules that can be created with no arguments are filled in here when unset, so a caller
      // need not supply them.
      if (slovnikModule == null) {
        this.slovnikModule = new SlovnikModule();
      }
      if (translateApiModule == null) {
        this.translateApiModule = new TranslateApiModule();
      }
      if (createApiModule == null) {
        this.createApiModule = new CreateApiModule();
      }
      if (historyApiModule == null) {
        this.historyApiModule = new HistoryApiModule();
      }
      if (recommendationApiModule == null) {
        this.recommendationApiModule = new RecommendationApiModule();
      }
      // Unlike the modules above, this module has no default: build() fails with
      // IllegalStateException unless it was set.
      if (creationTutorCardsModule == null) {
        throw new IllegalStateException(CreationTutorCardsModule.class.getCanonicalName() + " must be set");
      }
      // Graph is required too, because every Factory wrapper in initialize() reads from it.
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerSlovnikComponent(this);
    }

    public Builder creationTutorCardsModule(CreationTutorCardsModule creationTutorCardsModule) {  
      // A null argument is rejected here with a NullPointerException, so an explicit null never
      // reaches build()'s "must be set" check.
      this.creationTutorCardsModule = Preconditions.checkNotNull(creationTutorCardsModule);
      return this;
    }

    public Builder graph(Graph graph) {  
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
