/*
 * Builds the object graph for SyncTutorService. Gson and the API interceptor come from the Graph
 * dependency, and everything else comes from SyncTutorModule. initialize creates one provider per
 * binding in dependency order, and inject then fills the service's members with the error helper
 * and the repository. Module bindings are wrapped in DoubleCheck, so each is built once on first
 * use and reused for the life of this component, which is how the PerService scope is kept. The
 * Graph-backed providers call Graph again on every get.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorApi;
import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorRepository;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DaggerSyncTutorComponent implements SyncTutorComponent {
  /**
   * Unqualified Gson from Graph; it feeds only the error helper, while the API uses the module's
   * sync Gson.
   */
  private Provider<Gson> gsonProvider;

  private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

  private Provider<List<Interceptor>> provideInterceptorListProvider;

  private Provider<OkHttpProvider> provideOkHttpProvider;

  private Provider<SyncTutorApi> provideSyncTutorApiProvider;

  private Provider<SyncTutorRepository> provideSyncTutorRepositoryProvider;

  private MembersInjector<SyncTutorService> syncTutorServiceMembersInjector;

  private DaggerSyncTutorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before it is passed to a later create call, or that factory
   * would capture null.
   */
  private void initialize(final Builder builder) {
    this.gsonProvider =
        new Factory<Gson>() {
          // Graph is copied when the factory is built; get throws NullPointerException if Graph
          // returns null.
          private final Graph graph = builder.graph;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                graph.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideErrorHelperProvider =
        DoubleCheck.provider(
            SyncTutorModule_ProvideErrorHelperFactory.create(builder.syncTutorModule, gsonProvider));
    // The sync-qualified Gson built by the module, used for the API.
    this.provideGsonProvider =
        DoubleCheck.provider(SyncTutorModule_ProvideGsonFactory.create(builder.syncTutorModule));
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
    // The interceptor list is built once, so the logging preference it reads stays fixed for this
    // component.
    this.provideInterceptorListProvider =
        DoubleCheck.provider(
            SyncTutorModule_ProvideInterceptorListFactory.create(
                builder.syncTutorModule, lingvoLiveOkApiInterceptorProvider));
    this.provideOkHttpProvider =
        DoubleCheck.provider(
            SyncTutorModule_ProvideOkHttpProviderFactory.create(builder.syncTutorModule));
    // Retrofit service, created on first request together with its inputs.
    this.provideSyncTutorApiProvider =
        DoubleCheck.provider(
            SyncTutorModule_ProvideSyncTutorApiFactory.create(
                builder.syncTutorModule,
                provideGsonProvider,
                provideInterceptorListProvider,
                provideOkHttpProvider));
    this.provideSyncTutorRepositoryProvider =
        DoubleCheck.provider(
            SyncTutorModule_ProvideSyncTutorRepositoryFactory.create(
                builder.syncTutorModule, provideSyncTutorApiProvider));
    // The service receives only the error helper and the repository; the other providers are
    // reached through the repository.
    this.syncTutorServiceMembersInjector =
        SyncTutorService_MembersInjector.create(
            provideErrorHelperProvider, provideSyncTutorRepositoryProvider);
  }

  @Override
  public void inject(SyncTutorService service) {
    syncTutorServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private SyncTutorModule syncTutorModule;

    private Graph graph;

    private Builder() {}

    /**
     * The module is optional and gets a default; Graph is required, and building without it throws
     * IllegalStateException.
     */
    public SyncTutorComponent build() {
      if (syncTutorModule == null) {
        this.syncTutorModule = new SyncTutorModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerSyncTutorComponent(this);
    }

    /**
     * Both setters reject null at once with NullPointerException.
     */
    public Builder syncTutorModule(SyncTutorModule syncTutorModule) {
      this.syncTutorModule = Preconditions.checkNotNull(syncTutorModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
