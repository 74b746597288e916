/*
 * Implements CreationTutorCardsComponent: the Builder collects a module and a Graph, and
 * initialize wires providers so Gson, the API interceptor, HTTP engine, auth data and analytics
 * are read from Graph while the API, repository, manager and presenter come from the module's
 * factories. Nothing is built during initialize; objects are created when getPresenter first calls
 * through the chain. The API, repository and presenter are held once per component by DoubleCheck,
 * the manager is not. A members injector for CreationTutorCardsFragment is also set up from the
 * Graph-backed providers.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.di;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsApi;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsRepository;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.presenter.CreationTutorCardsPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view.CreationTutorCardsFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view.CreationTutorCardsFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreationTutorCardsComponent implements CreationTutorCardsComponent {
  /**
   * Each Provider field is assigned once in initialize and never reassigned.
   */
  private Provider<Gson> gsonProvider;

  private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

  private Provider<CreationTutorCardsApi> provideTutorCardsApiProvider;

  private Provider<CreationTutorCardsRepository> provideTutorCardsRepositoryProvider;

  private Provider<CreationTutorCardsManager> provideTutorCardsImplManagerProvider;

  private Provider<CreationTutorCardsPresenter> providePresenterProvider;

  private Provider<IHttpEngine> httpEngineProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<GAnalytics> gAnalyticsProvider;

  /**
   * Built from the HTTP engine, auth data and analytics providers for injecting a
   * CreationTutorCardsFragment.
   */
  private MembersInjector<CreationTutorCardsFragment> creationTutorCardsFragmentMembersInjector;

  private DaggerCreationTutorCardsComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields as they are when created, so a
   * provider must be assigned before any factory that takes it; swapping lines would pass null in.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Every Graph-backed provider looks up Graph on each get() and throws a NullPointerException
    // if Graph returns null; none of them caches.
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

    // DoubleCheck makes the API a lazy per-component singleton: the first get() builds it and
    // later calls return the same instance.
    this.provideTutorCardsApiProvider = DoubleCheck.provider(CreationTutorCardsModule_ProvideTutorCardsApiFactory.create(builder.creationTutorCardsModule, gsonProvider, lingvoLiveOkApiInterceptorProvider));

    this.provideTutorCardsRepositoryProvider = DoubleCheck.provider(CreationTutorCardsModule_ProvideTutorCardsRepositoryFactory.create(builder.creationTutorCardsModule, provideTutorCardsApiProvider));

    // Left unscoped, yet because the presenter below is scoped this factory normally runs once, on
    // the first getPresenter call.
    this.provideTutorCardsImplManagerProvider = CreationTutorCardsModule_ProvideTutorCardsImplManagerFactory.create(builder.creationTutorCardsModule, provideTutorCardsRepositoryProvider);

    this.providePresenterProvider = DoubleCheck.provider(CreationTutorCardsModule_ProvidePresenterFactory.create(builder.creationTutorCardsModule, provideTutorCardsImplManagerProvider));

    this.httpEngineProvider = new Factory<IHttpEngine>() {
      private final Graph graph = builder.graph;

      @Override
      public IHttpEngine get() {  
        IHttpEngine provided = graph.httpEngine();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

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

    this.gAnalyticsProvider = new Factory<GAnalytics>() {
      private final Graph graph = builder.graph;

      @Override
      public GAnalytics get() {  
        GAnalytics provided = graph.gAnalytics();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.creationTutorCardsFragmentMembersInjector = CreationTutorCardsFragment_MembersInjector.create(httpEngineProvider, authDataProvider, gAnalyticsProvider);
  }

  /**
   * The first call builds API, repository, manager and presenter as each is needed; later calls
   * return the same presenter.
   */
  @Override
  public CreationTutorCardsPresenter getPresenter() {  
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private CreationTutorCardsModule creationTutorCardsModule;

    private Graph graph;

    private Builder() {  
    }

    /**
     * Both the module and Graph are required; a missing one fails here with IllegalStateException
     * naming the class.
     */
    public CreationTutorCardsComponent build() {  
      if (creationTutorCardsModule == null) {
        throw new IllegalStateException(CreationTutorCardsModule.class.getCanonicalName() + " must be set");
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreationTutorCardsComponent(this);
    }

    public Builder creationTutorCardsModule(CreationTutorCardsModule creationTutorCardsModule) {  
      // Null is rejected at once, so build() can only fail for a setter never called.
      this.creationTutorCardsModule = Preconditions.checkNotNull(creationTutorCardsModule);
      return this;
    }

    public Builder graph(Graph graph) {  
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
