/*
 * Assembles the store screen's objects from a LingvoLiveStoreModule and a Graph, both of which the
 * Builder requires before build. initialize turns every Graph accessor into a provider that asks
 * the Graph on each get and rejects null. It then feeds those providers into module factories that
 * build the LingvoLive and Google Play use cases and the purchase mapper. The presenter and the
 * communication bus are wrapped in DoubleCheck, so one component instance hands out a single
 * FullStorePresenter. getPresenter reads it through the bus provider, which itself depends on the
 * presenter provider.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.RestoreUserSubscriptionWithLogUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenter;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.FullStoreFragment;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.FullStoreFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from builder().build(), since the constructor is private and every provider
 * field is assigned once in initialize.
 */
@SuppressWarnings("unchecked")
public final class DaggerLingvoLiveStoreComponent implements LingvoLiveStoreComponent {
  private Provider<BranchManager> branchManagerProvider;

  private Provider<StoreManager> storeManagerProvider;

  private Provider<LingvoLiveStoreApiWrapper> apiWrapperProvider;

  private Provider<GetAvailableInAppsLingvoLiveUseCase>
      provideGetAvailableInAppsInteractorProvider;

  private Provider<GetPurchasesLingvoLiveUseCase> provideGetPurchasesLingvoLiveInteractorProvider;

  private Provider<GetPurchasesLingvoLiveUseCase>
      provideGetPurchasesLingvoLiveSilentInteractorProvider;

  private Provider<GetAvailableInAppsGooglePlayUsecase>
      provideGetInAppsGooglePlayInteractorProvider;

  private Provider<GetAvailableInAppsGooglePlayUsecase>
      provideGetInAppsGooglePlayUpdateCacheInteractorProvider;

  private Provider<GetAvailableInAppsGooglePlayUsecase>
      provideGetLatestInAppsGooglePlayInteractorProvider;

  private Provider<GooglePlayToLingvoLivePurchaseMapper>
      provideGooglePlayToLingvoLivePurchaseMapperProvider;

  private Provider<UpdatePurchasesLingvoLiveUseCase>
      provideUpdatePurchasesLingvoLiveInteractorProvider;

  private Provider<GetPurchasesGooglePlayUsecase> provideGetPurchasesGooglePlayInteractorProvider;

  private Provider<GetPurchasesGooglePlayUsecase>
      provideGetPurchasesUpdateCacheGooglePlayInteractorProvider;

  private Provider<Profile> profileProvider;

  private Provider<CleanableHttpLogger<String>> apiLoggerProvider;

  /**
   * A second LingvoLiveStoreApiWrapper source, read from Graph.apiLogWrapper rather than
   * Graph.apiWrapper; only the log-to-file use cases take it.
   */
  private Provider<LingvoLiveStoreApiWrapper> apiLogWrapperProvider;

  private Provider<UpdatePurchasesLingvoLiveUseCase>
      provideUpdatePurchasesLogToFileLingvoLiveInteractorProvider;

  private Provider<GetPurchasesLingvoLiveUseCase>
      provideLogToFileGetPurchasesLingvoLiveInteractorProvider;

  private Provider<RestoreUserSubscriptionWithLogUseCase>
      provideRestoreUserSubscriptionWithLogInteractorProvider;

  private Provider<FullStorePresenter> provideStorePresenterProvider;

  /**
   * Typed as FullStorePresenter, and built from provideStorePresenterProvider, so it yields the
   * presenter through the module's bus method.
   */
  private Provider<FullStorePresenter> provideStoreCommunicationBusProvider;

  private Provider<IHttpEngine> httpEngineProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<GAnalytics> gAnalyticsProvider;

  /**
   * Needs the httpEngine, authData and gAnalytics providers, which no other provider here depends
   * on.
   */
  private MembersInjector<FullStoreFragment> fullStoreFragmentMembersInjector;

  private DaggerLingvoLiveStoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives a provider field's current value, so a provider must
   * be assigned before any later factory that takes it; moving storeManagerProvider below its
   * first use would pass null into that factory.
   */
  private void initialize(final Builder builder) {
    this.branchManagerProvider =
        new Factory<BranchManager>() {
          // Copies builder.graph when the factory is made; each get then calls the Graph again, so
          // nothing is cached at this level.
          private final Graph graph = builder.graph;

          @Override
          public BranchManager get() {
            // If the Graph returns null, checkNotNull throws a NullPointerException with this
            // message instead of passing null into the module factories.
            return Preconditions.checkNotNull(
                graph.branchManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.storeManagerProvider =
        new Factory<StoreManager>() {
          private final Graph graph = builder.graph;

          @Override
          public StoreManager get() {
            return Preconditions.checkNotNull(
                graph.storeManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.apiWrapperProvider =
        new Factory<LingvoLiveStoreApiWrapper>() {
          private final Graph graph = builder.graph;

          @Override
          public LingvoLiveStoreApiWrapper get() {
            return Preconditions.checkNotNull(
                graph.apiWrapper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // These three LingvoLive use cases share the module, storeManager and apiWrapper providers;
    // without DoubleCheck, whether a get reuses an instance depends on the module method.
    this.provideGetAvailableInAppsInteractorProvider =
        LingvoLiveStoreModule_ProvideGetAvailableInAppsInteractorFactory.create(
            builder.lingvoLiveStoreModule, storeManagerProvider, apiWrapperProvider);
    this.provideGetPurchasesLingvoLiveInteractorProvider =
        LingvoLiveStoreModule_ProvideGetPurchasesLingvoLiveInteractorFactory.create(
            builder.lingvoLiveStoreModule, storeManagerProvider, apiWrapperProvider);
    this.provideGetPurchasesLingvoLiveSilentInteractorProvider =
        LingvoLiveStoreModule_ProvideGetPurchasesLingvoLiveSilentInteractorFactory.create(
            builder.lingvoLiveStoreModule, storeManagerProvider, apiWrapperProvider);
    // The base Google Play in-apps use case needs only the module; the update-cache and latest
    // variants below wrap this provider together with storeManager.
    this.provideGetInAppsGooglePlayInteractorProvider =
        LingvoLiveStoreModule_ProvideGetInAppsGooglePlayInteractorFactory.create(
            builder.lingvoLiveStoreModule);
    this.provideGetInAppsGooglePlayUpdateCacheInteractorProvider =
        LingvoLiveStoreModule_ProvideGetInAppsGooglePlayUpdateCacheInteractorFactory.create(
            builder.lingvoLiveStoreModule,
            storeManagerProvider,
            provideGetInAppsGooglePlayInteractorProvider);
    this.provideGetLatestInAppsGooglePlayInteractorProvider =
        LingvoLiveStoreModule_ProvideGetLatestInAppsGooglePlayInteractorFactory.create(
            builder.lingvoLiveStoreModule,
            storeManagerProvider,
            provideGetInAppsGooglePlayInteractorProvider);
    this.provideGooglePlayToLingvoLivePurchaseMapperProvider =
        LingvoLiveStoreModule_ProvideGooglePlayToLingvoLivePurchaseMapperFactory.create(
            builder.lingvoLiveStoreModule);
    // Unlike the log-to-file variant further down, this update use case talks through
    // apiWrapperProvider.
    this.provideUpdatePurchasesLingvoLiveInteractorProvider =
        LingvoLiveStoreModule_ProvideUpdatePurchasesLingvoLiveInteractorFactory.create(
            builder.lingvoLiveStoreModule, apiWrapperProvider);
    this.provideGetPurchasesGooglePlayInteractorProvider =
        LingvoLiveStoreModule_ProvideGetPurchasesGooglePlayInteractorFactory.create(
            builder.lingvoLiveStoreModule);
    // Mirrors the in-apps pattern: the update-cache purchases use case wraps the base Google Play
    // purchases provider with storeManager.
    this.provideGetPurchasesUpdateCacheGooglePlayInteractorProvider =
        LingvoLiveStoreModule_ProvideGetPurchasesUpdateCacheGooglePlayInteractorFactory.create(
            builder.lingvoLiveStoreModule,
            storeManagerProvider,
            provideGetPurchasesGooglePlayInteractorProvider);
    this.profileProvider =
        new Factory<Profile>() {
          private final Graph graph = builder.graph;

          @Override
          public Profile get() {
            return Preconditions.checkNotNull(
                graph.profile(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.apiLoggerProvider =
        new Factory<CleanableHttpLogger<String>>() {
          private final Graph graph = builder.graph;

          @Override
          public CleanableHttpLogger<String> get() {
            return Preconditions.checkNotNull(
                graph.apiLogger(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.apiLogWrapperProvider =
        new Factory<LingvoLiveStoreApiWrapper>() {
          private final Graph graph = builder.graph;

          @Override
          public LingvoLiveStoreApiWrapper get() {
            return Preconditions.checkNotNull(
                graph.apiLogWrapper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The log-to-file update and get-purchases use cases swap apiWrapperProvider for
    // apiLogWrapperProvider and otherwise match their plain counterparts.
    this.provideUpdatePurchasesLogToFileLingvoLiveInteractorProvider =
        LingvoLiveStoreModule_ProvideUpdatePurchasesLogToFileLingvoLiveInteractorFactory.create(
            builder.lingvoLiveStoreModule, apiLogWrapperProvider);
    this.provideLogToFileGetPurchasesLingvoLiveInteractorProvider =
        LingvoLiveStoreModule_ProvideLogToFileGetPurchasesLingvoLiveInteractorFactory.create(
            builder.lingvoLiveStoreModule, storeManagerProvider, apiLogWrapperProvider);
    // Restoring a subscription combines profile, the HTTP logger, the latest Google Play in-apps,
    // update-cache purchases, the two log-to-file LingvoLive use cases and the mapper, so all of
    // them must already be assigned.
    this.provideRestoreUserSubscriptionWithLogInteractorProvider =
        LingvoLiveStoreModule_ProvideRestoreUserSubscriptionWithLogInteractorFactory.create(
            builder.lingvoLiveStoreModule,
            profileProvider,
            apiLoggerProvider,
            provideGetLatestInAppsGooglePlayInteractorProvider,
            provideGetPurchasesUpdateCacheGooglePlayInteractorProvider,
            provideUpdatePurchasesLogToFileLingvoLiveInteractorProvider,
            provideLogToFileGetPurchasesLingvoLiveInteractorProvider,
            provideGooglePlayToLingvoLivePurchaseMapperProvider);
    // DoubleCheck memoizes: the first get builds the presenter from these ten providers plus the
    // module, and every later get on this component returns that same object.
    this.provideStorePresenterProvider =
        DoubleCheck.provider(
            LingvoLiveStoreModule_ProvideStorePresenterFactory.create(
                builder.lingvoLiveStoreModule,
                branchManagerProvider,
                provideGetAvailableInAppsInteractorProvider,
                provideGetPurchasesLingvoLiveInteractorProvider,
                provideGetPurchasesLingvoLiveSilentInteractorProvider,
                provideGetInAppsGooglePlayUpdateCacheInteractorProvider,
                provideGetLatestInAppsGooglePlayInteractorProvider,
                provideGooglePlayToLingvoLivePurchaseMapperProvider,
                provideUpdatePurchasesLingvoLiveInteractorProvider,
                provideGetPurchasesUpdateCacheGooglePlayInteractorProvider,
                provideRestoreUserSubscriptionWithLogInteractorProvider));
    // Also memoized; its factory receives the memoized presenter provider, so within one component
    // it works with the single cached presenter.
    this.provideStoreCommunicationBusProvider =
        DoubleCheck.provider(
            LingvoLiveStoreModule_ProvideStoreCommunicationBusFactory.create(
                builder.lingvoLiveStoreModule, provideStorePresenterProvider));
    this.httpEngineProvider =
        new Factory<IHttpEngine>() {
          private final Graph graph = builder.graph;

          @Override
          public IHttpEngine get() {
            return Preconditions.checkNotNull(
                graph.httpEngine(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.authDataProvider =
        new Factory<AuthData>() {
          private final Graph graph = builder.graph;

          @Override
          public AuthData get() {
            return Preconditions.checkNotNull(
                graph.authData(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.gAnalyticsProvider =
        new Factory<GAnalytics>() {
          private final Graph graph = builder.graph;

          @Override
          public GAnalytics get() {
            return Preconditions.checkNotNull(
                graph.gAnalytics(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The resulting injector fills a FullStoreFragment's fields from these three Graph-backed
    // providers, each call asking the Graph anew.
    this.fullStoreFragmentMembersInjector =
        FullStoreFragment_MembersInjector.create(
            httpEngineProvider, authDataProvider, gAnalyticsProvider);
  }

  /**
   * Goes through the bus provider rather than provideStorePresenterProvider; because both are
   * memoized, repeated calls on one component return the same instance.
   */
  @Override
  public FullStorePresenter getPresenter() {
    return provideStoreCommunicationBusProvider.get();
  }

  /**
   * Both lingvoLiveStoreModule and graph must be set before build; the setters can be called in
   * either order and return this for chaining.
   */
  public static final class Builder {
    private LingvoLiveStoreModule lingvoLiveStoreModule;

    private Graph graph;

    private Builder() {}

    public LingvoLiveStoreComponent build() {
      // A missing module or Graph is reported here as an IllegalStateException naming the absent
      // class, before any provider is wired.
      if (lingvoLiveStoreModule == null) {
        throw new IllegalStateException(
            LingvoLiveStoreModule.class.getCanonicalName() + " must be set");
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerLingvoLiveStoreComponent(this);
    }

    public Builder lingvoLiveStoreModule(LingvoLiveStoreModule lingvoLiveStoreModule) {
      // A null argument fails at once with a NullPointerException, so build only ever sees null
      // for a setter that was never called.
      this.lingvoLiveStoreModule = Preconditions.checkNotNull(lingvoLiveStoreModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
